/*
 * Operators a linear constraint can use, each carrying the symbol text that toString returns and
 * fromText matches.
 */
package com.garlania.data.no.constraint;

import java.util.stream.Stream;

public enum ConstraintType {

  LE("<="),
  GE(">="),
  EQ("=="),
  ASSIGN("=");

  public String getText() {
    return text;
  }

  private final String text;

  public String toString() {
    return text;
  }

  ConstraintType(String text) {
    this.text = text;
  }

  /**
   * Returns null when no symbol matches exactly.
   */
  public static ConstraintType fromText(final String text) {
    return Stream.of(values()).filter(v -> v.getText().equals(text)).findAny().orElse(null);
  }

}
