/*
 * Checks each edit to a text field as a signed or unsigned decimal quantity before Android applies
 * it. filter first builds the text the edit would produce. For deletions it then checks the
 * numeric range of what remains. Last, it matches the result against patterns chosen by the four
 * flags set in the constructors. Returning source accepts the edit, returning "" rejects it, and
 * any other returned text is put in place of the edited range.
 */
package com.zalnetor.eoseob.common;

import android.text.InputFilter;
import android.text.Spanned;

import org.apache.commons.lang3.StringUtils;

/**
 * Class Name    : CountCheckFilter <br>
 * Detail Comment: Edit text filter;allow input [+/-],number,. and make decide whether  is input data correct.<br>
 */
public class CountCheckFilter implements InputFilter {

	/**
	 * isMinusCheck allows a leading "-". When it is set, isFiveDigit is ignored, and only
	 * isFiveDigitDecimal or then isFourDigit raise the default three-digit limit.
	 */
	private boolean isMinusCheck;
	private boolean isFourDigit;
	private boolean isFiveDigit;
	private boolean isFiveDigitDecimal;

	public CountCheckFilter(boolean isMinusCheck, boolean isFourDigit) {
		this.isMinusCheck = isMinusCheck;
		this.isFourDigit = isFourDigit;
		isFiveDigit = false;
		isFiveDigitDecimal = false;
	}

	public CountCheckFilter(boolean isMinusCheck, boolean isFourDigit,
			boolean isFiveDigit, boolean isFiveDigitDecimal) {
		this.isMinusCheck = isMinusCheck;
		this.isFourDigit = isFourDigit;
		this.isFiveDigit = isFiveDigit;
		this.isFiveDigitDecimal = isFiveDigitDecimal;
	}

	/**
	 * With every flag off, the filter accepts 0 to 999 with up to two decimals and no sign.
	 */
	public CountCheckFilter() {
		isMinusCheck = false;
		isFourDigit = false;
		isFiveDigit = false;
		isFiveDigitDecimal = false;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {
		StringBuilder checkString = new StringBuilder(dest.toString());
		// When non-empty text replaces a range that starts at the head, only source is checked and
		// any text after dend is left out; for example, dest "12" fully selected and overtyped
		// with "5" checks "5".
		if (StringUtils.isNotEmpty(source) && StringUtils.isNotEmpty(dest)
				&& (dstart == 0) && (dend != 0)) {
			checkString = new StringBuilder();
			checkString.append(source);
		} else {
			// A typed-over selection is replaced, not kept: "123" with "3" overtyped by "4" gives "124".
			checkString.replace(dstart, StringUtils.isEmpty(source) ? dstart : dend, source.toString());
		}

		// Deletion not starting at the head: reject if the remainder is out of range
		if (StringUtils.isEmpty(source) && StringUtils.isNotEmpty(dest)
				&& dstart != 0 && dend != 0) {
			checkString.replace(dstart, dend, "");
			if (isMinusCheck) {
				// A lone "-" left after a deletion skips the range check, since it cannot be
				// parsed as a number.
				if (!checkString.toString().equals("-")) {
					float checkStringFloat;
					try {
						checkStringFloat = Float.parseFloat(checkString
								.toString());
					} catch (NumberFormatException e) {
						// Returning the deleted text keeps it, which cancels a deletion that would
						// leave an unparsable value.
						return dest.toString().substring(dstart, dend);
					}
					// Returning "." puts a dot where the deleted range was; deleting the dot of
					// "123.4" in default mode would give 1234, which is at least 1000, so the dot
					// comes back.
					if (isFiveDigitDecimal) {
						if (checkStringFloat >= 100000
								|| checkStringFloat <= -100000)
							return ".";
					} else if (isFourDigit) {
						if (checkStringFloat >= 10000
								|| checkStringFloat <= -10000)
							return ".";
					} else {
						if (checkStringFloat >= 1000
								|| checkStringFloat <= -1000)
							return ".";
					}
				}

			} else {
				float checkStringFloat;
				try {
					checkStringFloat = Float.parseFloat(checkString.toString());
				} catch (NumberFormatException e) {
					return dest.toString().substring(dstart, dend);
				}
				// In unsigned mode isFiveDigit and isFiveDigitDecimal share the limit of 100000.
				if (isFiveDigit == true || isFiveDigitDecimal) {
					if (checkStringFloat >= 100000)
						return ".";
				} else if (isFourDigit) {
					if (checkStringFloat >= 10000)
						return ".";
				} else {
					if (checkStringFloat >= 1000)
						return ".";
				}
			}
		}
		
		// Deletion from the head: keep the text if only "." would remain
		if (StringUtils.isEmpty(source) && StringUtils.isNotEmpty(dest)
				&& dstart == 0 && dend != 0) {
			checkString.replace(dstart, dend, "");
			if (checkString.toString().equals(".")) {
				return dest.toString().substring(dstart, dend);
			}
		}

		if (isMinusCheck) {
			// "-." is rejected outright because the minus patterns allow "-" with no digits
			// followed by a dot.
			if (checkString.toString().equals("-.")) {
				return "";
			}

			// 少数οＫ
			if (isFiveDigitDecimal) {
				// The minus patterns accept "-" with up to the limit's count of digits, leading
				// zeros and a bare "-" included, each with at most two decimals.
				if (checkString.toString().matches("^(([1-9]\\d{0,4})|0)(\\.)?$")
						|| checkString.toString().matches(
								"^(([1-9]\\d{0,4})|0)(\\.\\d{0,2})?$")
						|| checkString.toString().matches(
								"^((\\-\\d{0,5})|0)(\\.)?$")
						|| checkString.toString().matches(
								"^((\\-\\d{0,5})|0)(\\.\\d{0,2})?$")) {
					return source;
				}
			} else {
				if (isFourDigit) {
					if (checkString.toString().matches(
							"^(([1-9]\\d{0,3})|0)(\\.)?$")
							|| checkString.toString().matches(
									"^(([1-9]\\d{0,3})|0)(\\.\\d{0,2})?$")
							|| checkString.toString().matches(
									"^((\\-\\d{0,4})|0)(\\.)?$")
							|| checkString.toString().matches(
									"^((\\-\\d{0,4})|0)(\\.\\d{0,2})?$")) {
						return source;
					}
				} else {
					if (checkString.toString().matches(
							"^(([1-9]\\d{0,2})|0)(\\.)?$")
							|| checkString.toString().matches(
									"^(([1-9]\\d{0,2})|0)(\\.\\d{0,2})?$")
							|| checkString.toString().matches(
									"^((\\-\\d{0,3})|0)(\\.)?$")
							|| checkString.toString().matches(
									"^((\\-\\d{0,3})|0)(\\.\\d{0,2})?$")) {
						return source;
					}
				}
			}

		} else {
			if (isFiveDigitDecimal) {
				if (checkString.toString().matches("^(([1-9]\\d{0,4})|0)(\\.)?$")
						|| checkString.toString().matches(
								"^(([1-9]\\d{0,4})|0)(\\.\\d{0,2})?$")) {
					return source;
				}
			} else {
				if (isFiveDigit) {
					// isFiveDigit without decimals accepts only whole numbers from 0 to 99999,
					// with no dot.
					if (checkString.toString().matches("^(([1-9]\\d{0,4})|0)$")) {
						return source;
					}
				} else if (isFourDigit) {
					if (checkString.toString().matches("^(([1-9]\\d{0,3})|0)(\\.)?$")
							|| checkString.toString().matches(
									"^(([1-9]\\d{0,3})|0)(\\.\\d{0,2})?$")) {
						return source;
					}
				} else {
					if (checkString.toString().matches(
							"^(([1-9]\\d{0,2})|0)(\\.)?$")
							|| checkString.toString().matches(
									"^(([1-9]\\d{0,2})|0)(\\.\\d{0,2})?$")) {
						return source;
					}
				}
			}

		}
		// Returning "" rejects an insertion; for a deletion source is already empty, so either
		// result accepts it and only the earlier checks can block a deletion.
		return "";
	}
}
