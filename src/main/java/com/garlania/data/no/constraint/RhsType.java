/*
 * Enumerates the kinds of right-hand side, each carrying three strings from Messages: a short
 * text, a readable text and a filter alias. The static lookups find a constant by one of these
 * strings or by its name. fromFilterableText tries alias, then text, then readable text and falls
 * back to NONE. The array helpers group the constants into variable, expression and limit kinds.
 */
package com.garlania.data.no.constraint;

import com.garlania.data.resource.Messages;

import java.util.stream.Stream;

/**
 * Enumeration of types of expression as right hand side (RHS) of a linear term.
 * Enumeration type is mostly used for filtering of available linear constraints.
 */
public enum RhsType {

    /**
     * The four variable kinds, returned by variableTypes.
     */
    CONT_VAR(Messages.RhsType_CONT_VAR_text, Messages.RhsType_CONT_VAR_readableText, Messages.RhsTypeFilterAlias_ContinuousVariable),
    INT_VAR(Messages.RhsType_INT_VAR_text, Messages.RhsType_INT_VAR_readableText, Messages.RhsTypeFilterAlias_IntegerVariable),
    SEMI_CONT_VAR(Messages.RhsType_SEMI_CONT_VAR_text,Messages. RhsType_SEMI_CONT_VAR_readableText, Messages.RhsTypeFilterAlias_SemiContinuousVariable),
    BOOL_VAR(Messages.RhsType_BOOL_VAR_text, Messages.RhsType_BOOL_VAR_readableText, Messages.RhsTypeFilterAlias_BooleanVariable),

    /**
     * EXPRESSION through PIECEWISE are returned by expressionTypes.
     */
    EXPRESSION(Messages.RhsType_EXPRESSION_text, Messages.RhsType_EXPRESSION_readableText, Messages.RhsTypeFilterAlias_LinearExpression),

    MIN(Messages.RhsType_MIN_text, Messages.RhsType_MIN_readableText, Messages.RhsTypeFilterAlias_MinExpression),
    MAX(Messages.RhsType_MAX_text, Messages.RhsType_MAX_readableText, Messages.RhsTypeFilterAlias_MaxExpression),
    STEP(Messages.RhsType_STEP_text, Messages.RhsType_STEP_readableText, Messages.RhsTypeFilterAlias_StepFunction),

    /**
     * Both limit kinds also belong to expressionTypes, so they appear in two groupings.
     */
    LIMIT_INPUTS(Messages.RhsType_LIMIT_INPUTS_text, Messages.RhsType_LIMIT_INPUTS_readableText, Messages.RhsTypeFilterAlias_LimitInputs),
    LIMIT_OUTPUTS(Messages.RhsType_LIMIT_OUTPUTS_text, Messages.RhsType_LIMIT_OUTPUTS_readableText, Messages.RhsTypeFilterAlias_LimitOutputs),

    PIECEWISE(Messages.RhsType_PIECEWISE_text, Messages.RhsType_PIECEWISE_readableText, Messages.RhsTypeFilterAlias_PiecewiseFunction),

    /**
     * All three strings are empty, so a lookup with an empty string can match it; it is also the
     * fallback of fromName and fromFilterableText.
     */
    NONE("", "", "");

    private final String text;

    private final String readableText;

    private final String alias;

    /**
     * Returns short string representation of this type.
     */
    @Override
    public String toString() {
        // Returns text, not the constant name, so Enum.valueOf cannot parse it back; use fromText.
        return this.text;
    }

    /**
     * Returns readable, user-friendly name of this type.
     */
    public String readableText() {
        return this.readableText;
    }

    /**
     * Returns name of filter to which this object is assigned.
     */
    public String alias() {
        return this.alias;
    }

    /**
     * Returns parseable, abbreviated name of this type.
     */
    public String text() {
        return this.text;
    }

    private RhsType(final String text, final String readableText, final String aliasName) {
        this.text = text;
        this.readableText = readableText;
        this.alias = aliasName;
    }

    /**
     * Exact, case-sensitive match; null when nothing matches, including null input.
     * fromReadableText and fromAlias follow the same rule.
     */
    public static RhsType fromText(final String text) {
        return Stream.of(RhsType.values())
                .filter(v -> v.text().equals(text))
                .findAny()
                .orElse(null);
    }

    public static RhsType fromReadableText(final String text) {
        return Stream.of(RhsType.values())
                .filter(v -> v.readableText().equals(text))
                .findAny()
                .orElse(null);
    }

    public static RhsType fromAlias(final String text) {
        return Stream.of(RhsType.values())
                .filter(v -> v.alias().equals(text))
                .findAny()
                .orElse(null);
    }

    /**
     * Case-insensitive match on the constant name, and NONE instead of null on no match or null
     * input. Example: "int_var" gives INT_VAR.
     */
    public static RhsType fromName(final String name) {
        return Stream.of(RhsType.values())
                .filter(v -> v.name().equalsIgnoreCase(name))
                .findAny()
                .orElse(RhsType.NONE);
    }

    /**
     * Creates <code>RhsType</code> from filterable text which can be either
     * <code>alias</code>, <code>text</code> or <code>readableText</code>.
     */
    public static RhsType fromFilterableText(final String text) {
        // Alias is checked first, so a string that is one constant's alias and another constant's
        // text resolves to the alias owner.
        RhsType type = RhsType.fromAlias(text);
        if (type != null) {
            return type;
        }

        type = RhsType.fromText(text);
        if (type != null) {
            return type;
        }

        type = RhsType.fromReadableText(text);
        if (type != null) {
            return type;
        }

        return RhsType.NONE;
    }

    /**
     * Each helper builds a new array on every call, so callers may change it without affecting
     * others.
     */
    public static RhsType[] variableTypes() {
        return new RhsType[]{RhsType.CONT_VAR, RhsType.INT_VAR, RhsType.SEMI_CONT_VAR, RhsType.BOOL_VAR};
    }

    public static RhsType[] expressionTypes() {
        return new RhsType[]{RhsType.EXPRESSION, RhsType.MIN, RhsType.MAX, RhsType.STEP, LIMIT_INPUTS, LIMIT_OUTPUTS, PIECEWISE};
    }

    public static RhsType[] limitTypes() {
        return new RhsType[]{LIMIT_INPUTS, LIMIT_OUTPUTS};
    }
}
