/*
 * Login states, each carrying a string equal to its constant name, which parse maps back to the
 * constant and toString returns.
 */
package com.zalvevo.myurbtix.mobile.constant;

public enum LoginState {
	NOT_LOGIN("NOT_LOGIN"),
	MEMBER_LOGIN("MEMBER_LOGIN"),
	NON_MEMBER_LOGIN("NON_MEMBER_LOGIN");

	private final String state;

	private LoginState(String state) {
		this.state = state;
	}

	/**
	 * Scans all values; unknown text yields null rather than an exception, and a null argument
	 * also yields null since equals(null) is false.
	 */
	public static LoginState parse(String state) {
		for (LoginState loginState : LoginState.values()) {
			if (loginState.getState().equals(state))
				return loginState;
		}
		return null;
	}

	public String getState() {
		return state;
	}

	@Override
	public String toString() {
		return state;
	}

}
