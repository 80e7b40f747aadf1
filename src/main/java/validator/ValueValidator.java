/*
 * Takes a plain Object, so one check can judge values of any type.
 */
package validator;

/**
 * Tells whether one value is valid.
 */
public interface ValueValidator {
    boolean isValid(Object value);
}
