/*
 * Checked exception that carries an optional error number and four alternative-language messages
 * next to the normal message. The error number comes from setErrorNo through the static factories,
 * from a BusinessException cause, or from a cause message in which an "ORA-" code is followed by a
 * colon, then a second "ORA"-prefixed token ended by "::". getMessage() applies the same scan to
 * return only the text after "::". getMessage(language) prefers the matching language field and
 * falls back to that scanned text.
 */
package com.zenvoria.frame.exception;

public class BusinessException extends Exception {

	private static final long serialVersionUID = 1L;

	// 默认错误编号为空值
	public String errorNo = null;

	// 多语言处理
	public String message1 = null;
	public String message2 = null;
	public String message3 = null;
	public String message4 = null;

	public BusinessException() {
		super();
	}

	public BusinessException(String message) {
		super(message);
	}

	/**
	 * A BusinessException cause passes on its errorNo, even when that is null; any other cause
	 * leaves it null.
	 */
	public BusinessException(String message, Throwable cause) {
		super(message, cause);
		// 若原因为BusinessException则继承异常编号
		if (cause instanceof BusinessException) {
			errorNo = ((BusinessException) cause).errorNo;
		}
	}

	/**
	 * cause must not be null, because its message is read directly. Example: "x ORA-20001:
	 * ORA-E100::Bad input" is cut to start at "ORA-20001", then to the text after its colon,
	 * "ORA-E100::Bad input". That text starts with "ORA" and holds "::", so errorNo becomes
	 * "ORA-E100".
	 */
	public BusinessException(Throwable cause) {
		super(cause);
		// 若原因为ORA-异常且解码成功则取其异常编号
		String message = cause.getMessage();
		message = message == null ? "" : message;
		if (message.indexOf("ORA-") >= 0 && message.indexOf(":") >= 0) {
			message = message.substring(message.indexOf("ORA-"));
			message = message.substring(message.indexOf(":") + 1).trim();
			if (message.indexOf("ORA") == 0) {
				if (message.indexOf("::") >= 0) {
					message = message.substring(0, message.indexOf("::"));
					if (message != null && !"".equals(message.trim())) {
						errorNo = message;
					}
				}
			}
		}
		// 若原因为BusinessException则继承异常编号
		if (cause instanceof BusinessException) {
			// Runs after the scan, so a BusinessException cause's errorNo replaces any parsed
			// value.
			errorNo = ((BusinessException) cause).errorNo;
		}
	}

	/**
	 * 生成具有异常编号的业务异常
	 * 
	 * @param errorNo
	 *            异常编号
	 * @param message
	 *            异常信息
	 * @return 返回业务异常
	 */
	public static BusinessException getBusinessException(String errorNo, String message) {
		BusinessException e = new BusinessException(message);
		e.setErrorNo(errorNo);
		return e;
	}

	/**
	 * 生成多语言异常
	 */
	public static BusinessException getBusinessExceptionI18n(String message, String message1, String message2,
			String message3, String message4) {
		BusinessException e = new BusinessException(message);
		e.message1 = message1;
		e.message2 = message2;
		e.message3 = message3;
		e.message4 = message4;
		return e;
	}

	/**
	 * 生成具有异常编号的业务异常
	 * 
	 * @param errorNo
	 *            异常编号
	 * @param cause
	 *            异常的原因
	 * @return 返回业务异常
	 */
	public static BusinessException getBusinessException(String errorNo, Throwable cause) {
		// setErrorNo runs after the constructor, so the given errorNo replaces any number parsed
		// or inherited from cause, even when it is null.
		BusinessException e = new BusinessException(cause);
		e.setErrorNo(errorNo);
		return e;
	}

	/**
	 * 生成具有异常编号的业务异常
	 * 
	 * @param errorNo
	 *            异常编号
	 * @param message
	 *            自定义异常信息
	 * @param cause
	 *            异常的原因
	 * @return 返回业务异常
	 */
	public static BusinessException getBusinessException(String errorNo, String message, Throwable cause) {
		BusinessException e = new BusinessException(message, cause);
		e.setErrorNo(errorNo);
		return e;
	}

	/**
	 * For a cause-only constructor the superclass message is the cause's toString, but the scan
	 * starts at "ORA-", so any class-name prefix is dropped. Continuing the constructor example
	 * with a trailing " ORA-06512", the text after "::" is cut before that "ORA-", giving "Bad
	 * input " with its space kept. Without "::", the text after the first colon is returned. A
	 * null message yields "" rather than null.
	 */
	@Override
	public String getMessage() {
		String message = super.getMessage();
		message = message == null ? "" : message;
		if (message.indexOf("ORA-") >= 0 && message.indexOf(":") >= 0) {
			message = message.substring(message.indexOf("ORA-"));
			message = message.substring(message.indexOf(":") + 1).trim();
			if (message.indexOf("ORA") == 0) {
				if (message.indexOf("::") >= 0) {
					message = message.substring(message.indexOf("::") + 2);
					if (message.indexOf("ORA-") >= 0) {
						message = message.substring(0, message.indexOf("ORA-"));
					}
				}
			}
		}
		return message;
	}

	/**
	 * 获取多语言异常信息
	 * 
	 * @param language
	 *            语言编号("1"-"4")
	 * @return 对应语言的异常信息
	 */
	public String getMessage(String language) {

		// A language other than "1" to "4", including null, leaves messageL empty and so takes the
		// fallback.
		String messageL = "";
		if ("1".equals(language)) {

			messageL = message1;
		} else if ("2".equals(language)) {

			messageL = message2;
		} else if ("3".equals(language)) {

			messageL = message3;
		} else if ("4".equals(language)) {

			messageL = message4;
		}
		// A null or blank language message falls back to the same scan as getMessage().
		if (messageL == null || "".equals(messageL.trim())) {

			String message = super.getMessage();
			message = message == null ? "" : message;
			if (message.indexOf("ORA-") >= 0 && message.indexOf(":") >= 0) {
				message = message.substring(message.indexOf("ORA-"));
				message = message.substring(message.indexOf(":") + 1).trim();
				if (message.indexOf("ORA") == 0) {
					if (message.indexOf("::") >= 0) {
						message = message.substring(message.indexOf("::") + 2);
						if (message.indexOf("ORA-") >= 0) {
							message = message.substring(0, message.indexOf("ORA-"));
						}
					}
				}
			}
			// 不存在多语言信息则返回原信息
			messageL = message;
		}
		return messageL;
	}

	/**
	 * 异常编号
	 * 
	 * @param errorNo
	 *            the errorNo to set
	 */
	public void setErrorNo(String errorNo) {
		this.errorNo = errorNo;
	}

}
