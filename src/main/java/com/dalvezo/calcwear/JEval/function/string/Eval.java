/*
 * Implements an "eval" function by handing the argument string back to the evaluator that called
 * it. The outcome is returned tagged as numeric or string: evaluation errors are rewrapped with
 * their message and cause.
 */
package com.dalvezo.calcwear.JEval.function.string;

import net.sourceforge.jeval.EvaluationException;
import net.sourceforge.jeval.Evaluator;
import net.sourceforge.jeval.function.Function;
import net.sourceforge.jeval.function.FunctionException;
import net.sourceforge.jeval.function.FunctionResult;

public class Eval implements Function {

  public String getName() {
    return "eval";
  }

  public FunctionResult execute(
    Evaluator evaluator, String arguments) throws FunctionException {
    String result;
    int resultType;

    try {
      result = evaluator.evaluate(arguments, false, true);
      resultType = 0;
    } catch (EvaluationException ee) {
      throw new FunctionException(ee.getMessage(), ee);
    }
    // The tag depends only on whether the text parses as a double, so "3.0" keeps type 0 and "abc"
    // gets type 1.
    try {
      Double.parseDouble(result);
    } catch (NumberFormatException e) {
      // not a number, so the result is a string
      resultType = 1;
    }
    return new FunctionResult(result, resultType);
  }

}
