/*
 * Registers "(" as an operator symbol with precedence 0, pairing with ")".
 */
package com.dalvezo.calcwear.JEval.operator;

import net.sourceforge.jeval.operator.AbstractOperator;

public class OpenParenthesesOperator extends AbstractOperator {

	public OpenParenthesesOperator() {
		super("(",0);
	}

}
