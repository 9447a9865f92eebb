/*
 * Persistable type exposing a single LinearExpression that callers may read or replace.
 */
package com.garlania.data.no.constraint;

import com.garlania.data.IPersistable;

public interface IExpressionHolder extends IPersistable {

  LinearExpression getExpression();

  void setExpression(LinearExpression lexp);
}
