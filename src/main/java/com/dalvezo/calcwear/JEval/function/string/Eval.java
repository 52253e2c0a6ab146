package com.dalvezo.calcwear.JEval.function.string;

import com.dalvezo.calcwear.JEval.EvaluationException;
import com.dalvezo.calcwear.JEval.Evaluator;
import com.dalvezo.calcwear.JEval.function.Function;
import com.dalvezo.calcwear.JEval.function.FunctionException;
import com.dalvezo.calcwear.JEval.function.FunctionResult;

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
      // Wrapping keeps the evaluation error as the cause, with its message.
      throw new FunctionException(ee.getMessage(), ee);
    }
    // A result that parses as a double is reported as type 0 (numeric); anything else, such as
    // plain text, is reported as type 1 (string).
    try {
      Double.parseDouble(result);
    } catch (NumberFormatException e) {
      // not a number, so the result is a string
      resultType = 1;
    }
    return new FunctionResult(result, resultType);
  }

}
