/*
 * Takes a raw List, so callers can pass elements of any type.
 */
package validator;

import java.util.List;

/**
 * Tells whether a list of values is valid.
 */
public interface ListValidator {
    boolean isValid(List items);
}
