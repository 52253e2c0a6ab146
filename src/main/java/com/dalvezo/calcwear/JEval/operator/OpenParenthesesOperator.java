package com.dalvezo.calcwear.JEval.operator;

public class OpenParenthesesOperator extends AbstractOperator {

	/**
	 * Shares rank 0 with the closing parenthesis.
	 */
	public OpenParenthesesOperator() {
		super("(",0);
	}

}
