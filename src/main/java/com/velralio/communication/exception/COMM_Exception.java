/*
 * Checked exception whose message-taking constructors prefix the message with ---COMM---; the
 * no-arg and cause-only constructors add no prefix.
 */
package com.velralio.communication.exception;

public class COMM_Exception extends Exception {

	private static final long serialVersionUID = -3183947604327982186L;

	public COMM_Exception() {
	}

	public COMM_Exception(String message) {
		super("---COMM---" + message);
	}

	public COMM_Exception(String message, Throwable cause) {
		super("---COMM---" + message, cause);
	}

	public COMM_Exception(Throwable cause) {
		super(cause);
	}
}
