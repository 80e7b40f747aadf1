package app.validation;

import java.util.List;

import validator.ListValidator;
import validator.ValueValidator;

public final class InputValidator implements ValueValidator, ListValidator {

	public final int kind;

	public InputValidator(int kind) {
		this.kind = kind;
	}

	// Amounts must not be negative, kind 21 must be positive,
	// kind 18 is a ratio between 0 and 1, all other kinds are non-empty strings.
	@Override
	public final boolean isValid(Object value) {
		switch (kind) {
			case 0:
			case 5:
			case 13:
			case 15:
			case 16:
			case 22: {
				// A non-Long input throws ClassCastException, and null throws
				// NullPointerException, rather than returning false.
				long num = (Long) value;
				return num >= 0;
			}
			case 18: {
				double num = (Double) value;
				// Both bounds are inclusive, so 0.0 and 1.0 pass, while NaN fails.
				return num >= 0 && num <= 1;
			}
			case 21: {
				long num = (Long) value;
				return num > 0;
			}
			default: {
				String str = (String) value;
				// Null throws NullPointerException, and whitespace-only strings pass.
				return str.length() >= 1;
			}
		}
	}

	// Every list kind requires at least one item.
	@Override
	public final boolean isValid(List items) {
		return items.size() >= 1;
	}
}
