/*
 * Registers ")" as an operator symbol with precedence 0 and no evaluation of its own.
 */
package com.dalvezo.calcwear.JEval.operator;

import net.sourceforge.jeval.operator.AbstractOperator;

public class ClosedParenthesesOperator extends AbstractOperator {

	public ClosedParenthesesOperator() {
		super(")",0);

	}

	
}
