/*
 * Holds SVG icon templates for four entity kinds, each in a plain and an active variant, and fills
 * in the colour of their background disc. Each template carries one %s placeholder in the circle's
 * fill. getSVGWithColor turns three channel values into a CSS rgba() string through wrapColor and
 * formats it into whichever template the caller passes. All members are static and the templates
 * are final strings, so no state is shared beyond the constants.
 */
package com.garlania.data.util;

/**
 * Every template is a String.format pattern, so any literal percent sign added to the markup must
 * be written as %% or formatting will misread it.
 */
public class SVGIconUtilities {

    /**
     * The plain variant is a 26 by 26 canvas. The circle at centre 13 with radius 12 and a 2-unit
     * stroke reaches 13 + 12 + 1 = 26, so the white outline touches the canvas edge exactly. The
     * caller's colour goes into the fill, and a white glyph is drawn over it.
     */
    public static final String CUSTOMER_NORMAL = "<svg width=\"26\" height=\"26\" viewBox=\"0 0 26 26\" fill=\"none\" xmlns=\"http://www.w3.org/2000/svg\">\n" +
            "<circle cx=\"13\" cy=\"13\" r=\"12\" fill=\"%s\" stroke=\"white\" stroke-width=\"2\"/>\n" +
            "<path fill-rule=\"evenodd\" clip-rule=\"evenodd\" d=\"M15.5386 9.53846C15.5386 10.9404 14.402 12.0769 13.0001 12.0769C11.5981 12.0769 10.4616 10.9404 10.4616 9.53846C10.4616 8.13651 11.5981 7 13.0001 7C14.402 7 15.5386 8.13651 15.5386 9.53846ZM17.2308 17.3654C17.2308 17.7159 16.9602 18 16.6264 18H9.37368C9.03988 18 8.76929 17.7159 8.76929 17.3654C8.76929 14.912 10.6635 12.9231 13.0001 12.9231C15.3366 12.9231 17.2308 14.912 17.2308 17.3654Z\" fill=\"white\"/>\n" +
            "</svg>\n";

    /**
     * The active variant grows the canvas to 42 by 42 and moves the same circle and glyph by 8
     * units on each axis: centre 13 becomes 21, and the path's 15.5386 becomes 23.5386. That
     * leaves an 8-unit margin around the 26-unit icon (26 + 2 × 8 = 42) for the blurred shadow.
     * The stroke changes from white to a fixed #D96B03, while the fill stays the caller's colour.
     */
    public static final String CUSTOMER_ACTIVE = "<svg width=\"42\" height=\"42\" viewBox=\"0 0 42 42\" fill=\"none\" xmlns=\"http://www.w3.org/2000/svg\">\n" +
            "<g filter=\"url(#filter0_d_4096_19277)\">\n" +
            "<circle cx=\"21\" cy=\"21\" r=\"12\" fill=\"%s\" stroke=\"#D96B03\" stroke-width=\"2\"/>\n" +
            "<path fill-rule=\"evenodd\" clip-rule=\"evenodd\" d=\"M23.5386 17.5385C23.5386 18.9404 22.402 20.0769 21.0001 20.0769C19.5981 20.0769 18.4616 18.9404 18.4616 17.5385C18.4616 16.1365 19.5981 15 21.0001 15C22.402 15 23.5386 16.1365 23.5386 17.5385ZM25.2308 25.3654C25.2308 25.7159 24.9602 26 24.6264 26H17.3737C17.0399 26 16.7693 25.7159 16.7693 25.3654C16.7693 22.912 18.6635 20.9231 21.0001 20.9231C23.3366 20.9231 25.2308 22.912 25.2308 25.3654Z\" fill=\"white\"/>\n" +
            "</g>\n" +
            "<defs>\n" +
            "<filter id=\"filter0_d_4096_19277\" x=\"0\" y=\"0\" width=\"42\" height=\"42\" filterUnits=\"userSpaceOnUse\" color-interpolation-filters=\"sRGB\">\n" +
            "<feFlood flood-opacity=\"0\" result=\"BackgroundImageFix\"/>\n" +
            "<feColorMatrix in=\"SourceAlpha\" type=\"matrix\" values=\"0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 127 0\" result=\"hardAlpha\"/>\n" +
            "<feOffset/>\n" +
            "<feGaussianBlur stdDeviation=\"4\"/>\n" +
            "<feComposite in2=\"hardAlpha\" operator=\"out\"/>\n" +
            "<feColorMatrix type=\"matrix\" values=\"0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0.2 0\"/>\n" +
            "<feBlend mode=\"normal\" in2=\"BackgroundImageFix\" result=\"effect1_dropShadow_4096_19277\"/>\n" +
            "<feBlend mode=\"normal\" in=\"SourceGraphic\" in2=\"effect1_dropShadow_4096_19277\" result=\"shape\"/>\n" +
            "</filter>\n" +
            "</defs>\n" +
            "</svg>\n";

    /**
     * Same 26-unit layout and white outline as CUSTOMER_NORMAL, with a different white glyph path;
     * only the circle fill is parameterised.
     */
    public static final String DC_NORMAL = "<svg width=\"26\" height=\"26\" viewBox=\"0 0 26 26\" fill=\"none\" xmlns=\"http://www.w3.org/2000/svg\">\n" +
            "<circle cx=\"13\" cy=\"13\" r=\"12\" fill=\"%s\" stroke=\"white\" stroke-width=\"2\"/>\n" +
            "<path fill-rule=\"evenodd\" clip-rule=\"evenodd\" d=\"M7 10.6231C7 10.3015 7.15469 9.99948 7.4157 9.81156L12.4234 6.20604C12.7724 5.95476 13.243 5.95476 13.592 6.20604L18.5996 9.81156C18.8606 9.99948 19.0153 10.3015 19.0153 10.6231V17.6C19.0153 17.8209 18.8362 18 18.6153 18H16.5316C16.3107 18 16.1316 17.8209 16.1316 17.6V13.2797H9.88368V17.6C9.88368 17.8209 9.70459 18 9.48368 18H7.4C7.17909 18 7 17.8209 7 17.6V10.6231ZM16.1316 10.905V11.5632H9.88368V10.905C9.88368 10.7945 9.97322 10.705 10.0837 10.705H15.9316C16.0421 10.705 16.1316 10.7945 16.1316 10.905ZM13.0075 16.2835V14.567H11.7914C11.5152 14.567 11.2914 14.7909 11.2914 15.067V17.5C11.2914 17.7761 11.5152 18 11.7914 18H14.2243C14.5005 18 14.7243 17.7761 14.7243 17.5V15.067C14.7243 14.7909 14.5005 14.567 14.2243 14.567H13.8658V16.2835H13.0075Z\" fill=\"white\"/>\n" +
            "</svg>\n";

    /**
     * Built like CUSTOMER_ACTIVE: the glyph is shifted by 8 units (for example 7 becomes 15 and 18
     * becomes 26), the orange stroke and centred drop shadow are the same, and the filter has its
     * own id.
     */
    public static final String DC_ACTIVE = "<svg width=\"42\" height=\"42\" viewBox=\"0 0 42 42\" fill=\"none\" xmlns=\"http://www.w3.org/2000/svg\">\n" +
            "<g filter=\"url(#filter0_d_4096_19282)\">\n" +
            "<circle cx=\"21\" cy=\"21\" r=\"12\" fill=\"%s\" stroke=\"#D96B03\" stroke-width=\"2\"/>\n" +
            "<path fill-rule=\"evenodd\" clip-rule=\"evenodd\" d=\"M15 18.6231C15 18.3015 15.1547 17.9995 15.4157 17.8116L20.4234 14.206C20.7724 13.9548 21.243 13.9548 21.592 14.206L26.5996 17.8116C26.8606 17.9995 27.0153 18.3015 27.0153 18.6231V25.6C27.0153 25.8209 26.8362 26 26.6153 26H24.5316C24.3107 26 24.1316 25.8209 24.1316 25.6V21.2797H17.8837V25.6C17.8837 25.8209 17.7046 26 17.4837 26H15.4C15.1791 26 15 25.8209 15 25.6V18.6231ZM24.1316 18.905V19.5632H17.8837V18.905C17.8837 18.7945 17.9732 18.705 18.0837 18.705H23.9316C24.0421 18.705 24.1316 18.7945 24.1316 18.905ZM21.0075 24.2835V22.567H19.7914C19.5152 22.567 19.2914 22.7909 19.2914 23.067V25.5C19.2914 25.7761 19.5152 26 19.7914 26H22.2243C22.5005 26 22.7243 25.7761 22.7243 25.5V23.067C22.7243 22.7909 22.5005 22.567 22.2243 22.567H21.8658V24.2835H21.0075Z\" fill=\"white\"/>\n" +
            "</g>\n" +
            "<defs>\n" +
            "<filter id=\"filter0_d_4096_19282\" x=\"0\" y=\"0\" width=\"42\" height=\"42\" filterUnits=\"userSpaceOnUse\" color-interpolation-filters=\"sRGB\">\n" +
            "<feFlood flood-opacity=\"0\" result=\"BackgroundImageFix\"/>\n" +
            "<feColorMatrix in=\"SourceAlpha\" type=\"matrix\" values=\"0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 127 0\" result=\"hardAlpha\"/>\n" +
            "<feOffset/>\n" +
            "<feGaussianBlur stdDeviation=\"4\"/>\n" +
            "<feComposite in2=\"hardAlpha\" operator=\"out\"/>\n" +
            "<feColorMatrix type=\"matrix\" values=\"0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0.2 0\"/>\n" +
            "<feBlend mode=\"normal\" in2=\"BackgroundImageFix\" result=\"effect1_dropShadow_4096_19282\"/>\n" +
            "<feBlend mode=\"normal\" in=\"SourceGraphic\" in2=\"effect1_dropShadow_4096_19282\" result=\"shape\"/>\n" +
            "</filter>\n" +
            "</defs>\n" +
            "</svg>\n";

    /**
     * Same plain layout as the other _NORMAL templates: a 26-unit canvas, a caller-coloured disc
     * with a white stroke, and a white glyph kept inside roughly 8 to 18 on each axis.
     */
    public static final String FACTORY_NORMAL = "<svg width=\"26\" height=\"26\" viewBox=\"0 0 26 26\" fill=\"none\" xmlns=\"http://www.w3.org/2000/svg\">\n" +
            "<circle cx=\"13\" cy=\"13\" r=\"12\" fill=\"%s\" stroke=\"white\" stroke-width=\"2\"/>\n" +
            "<path fill-rule=\"evenodd\" clip-rule=\"evenodd\" d=\"M8 17.5V13.5C8 12.9477 8.44772 12.5 9 12.5H9.47761C9.48998 12.5 9.5 12.49 9.5 12.4776V8.75C9.5 8.33579 9.83579 8 10.25 8C10.6642 8 11 8.33579 11 8.75V12.4776C11 12.49 11.01 12.5 11.0224 12.5H11.9851C11.9933 12.5 12 12.4933 12 12.4851V10.25C12 9.83579 12.3358 9.5 12.75 9.5C13.1642 9.5 13.5 9.83579 13.5 10.25V12.4851C13.5 12.4933 13.5067 12.5 13.5149 12.5H14.4776C14.49 12.5 14.5 12.49 14.5 12.4776V8.75C14.5 8.33579 14.8358 8 15.25 8C15.6642 8 16 8.33579 16 8.75V12.4776C16 12.49 16.01 12.5 16.0224 12.5H17C17.5523 12.5 18 12.9477 18 13.5V17.5C18 17.7761 17.7761 18 17.5 18H8.5C8.22386 18 8 17.7761 8 17.5ZM9.5 14.5H11.5V16.5H9.5V14.5ZM16.5 16.5V14.5H12.5V16.5H16.5Z\" fill=\"white\"/>\n" +
            "</svg>\n";

    /**
     * The active form of FACTORY_NORMAL, with every coordinate shifted by 8: the glyph's 8 to 18
     * range becomes 16 to 26, centred on 21.
     */
    public static final String FACTORY_ACTIVE = "<svg width=\"42\" height=\"42\" viewBox=\"0 0 42 42\" fill=\"none\" xmlns=\"http://www.w3.org/2000/svg\">\n" +
            "<g filter=\"url(#filter0_d_4096_19291)\">\n" +
            "<circle cx=\"21\" cy=\"21\" r=\"12\" fill=\"%s\" stroke=\"#D96B03\" stroke-width=\"2\"/>\n" +
            "<path fill-rule=\"evenodd\" clip-rule=\"evenodd\" d=\"M16 25.5V21.5C16 20.9477 16.4477 20.5 17 20.5H17.4776C17.49 20.5 17.5 20.49 17.5 20.4776V16.75C17.5 16.3358 17.8358 16 18.25 16C18.6642 16 19 16.3358 19 16.75V20.4776C19 20.49 19.01 20.5 19.0224 20.5H19.9851C19.9933 20.5 20 20.4933 20 20.4851V18.25C20 17.8358 20.3358 17.5 20.75 17.5C21.1642 17.5 21.5 17.8358 21.5 18.25V20.4851C21.5 20.4933 21.5067 20.5 21.5149 20.5H22.4776C22.49 20.5 22.5 20.49 22.5 20.4776V16.75C22.5 16.3358 22.8358 16 23.25 16C23.6642 16 24 16.3358 24 16.75V20.4776C24 20.49 24.01 20.5 24.0224 20.5H25C25.5523 20.5 26 20.9477 26 21.5V25.5C26 25.7761 25.7761 26 25.5 26H16.5C16.2239 26 16 25.7761 16 25.5ZM17.5 22.5H19.5V24.5H17.5V22.5ZM24.5 24.5V22.5H20.5V24.5H24.5Z\" fill=\"white\"/>\n" +
            "</g>\n" +
            "<defs>\n" +
            "<filter id=\"filter0_d_4096_19291\" x=\"0\" y=\"0\" width=\"42\" height=\"42\" filterUnits=\"userSpaceOnUse\" color-interpolation-filters=\"sRGB\">\n" +
            "<feFlood flood-opacity=\"0\" result=\"BackgroundImageFix\"/>\n" +
            "<feColorMatrix in=\"SourceAlpha\" type=\"matrix\" values=\"0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 127 0\" result=\"hardAlpha\"/>\n" +
            "<feOffset/>\n" +
            "<feGaussianBlur stdDeviation=\"4\"/>\n" +
            "<feComposite in2=\"hardAlpha\" operator=\"out\"/>\n" +
            "<feColorMatrix type=\"matrix\" values=\"0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0.2 0\"/>\n" +
            "<feBlend mode=\"normal\" in2=\"BackgroundImageFix\" result=\"effect1_dropShadow_4096_19291\"/>\n" +
            "<feBlend mode=\"normal\" in=\"SourceGraphic\" in2=\"effect1_dropShadow_4096_19291\" result=\"shape\"/>\n" +
            "</filter>\n" +
            "</defs>\n" +
            "</svg>\n";

    /**
     * Unlike the other three glyphs, this path sets no fill-rule or clip-rule, so it is filled
     * with the SVG default nonzero rule. The circle, stroke and single %s placeholder match the
     * other _NORMAL templates.
     */
    public static final String SUPPLIER_NORMAL = "<svg width=\"26\" height=\"26\" viewBox=\"0 0 26 26\" fill=\"none\" xmlns=\"http://www.w3.org/2000/svg\">\n" +
            "<circle cx=\"13\" cy=\"13\" r=\"12\" fill=\"%s\" stroke=\"white\" stroke-width=\"2\"/>\n" +
            "<path d=\"M19.918 13.3023L17.047 10.4313C16.9534 10.3377 16.7974 10.3065 16.6726 10.3689C16.5477 10.4313 16.4541 10.5561 16.4541 10.681V12.6158C15.5179 12.6158 14.7377 12.7718 14.0824 13.0839V9.55752H15.8924C16.0484 9.55752 16.1733 9.4639 16.2045 9.33907C16.2668 9.21425 16.2356 9.05822 16.142 8.9646L13.271 6.09362C13.2087 6.03121 13.115 6 13.0214 6C12.9278 6 12.8342 6.03121 12.7718 6.09362L9.86958 8.9646C9.77596 9.05822 9.74476 9.21425 9.80717 9.33907C9.86958 9.4639 9.99441 9.55752 10.1192 9.55752H11.9604V13.0526C11.3051 12.7406 10.5249 12.5845 9.55752 12.5845V10.6497C9.55752 10.4937 9.4639 10.3689 9.33907 10.3377C9.21425 10.2753 9.05822 10.3065 8.9646 10.4001L6.09362 13.2711C6.03121 13.3335 6 13.4271 6 13.5207C6 13.6143 6.03121 13.7079 6.09362 13.7704L8.9646 16.6413C9.05822 16.735 9.21425 16.7662 9.33907 16.7038C9.4639 16.6413 9.55752 16.5165 9.55752 16.3917V14.769C11.3363 14.769 11.9292 15.3619 11.9292 17.1719V19.1066C11.9292 19.6996 12.3973 19.9688 12.959 20H13.0214C13.5831 19.9688 14.0512 19.6996 14.0512 19.1066V17.1719C14.0512 15.3619 14.6129 14.769 16.4229 14.769V16.3917C16.4229 16.5477 16.5165 16.6726 16.6413 16.7038C16.7662 16.7662 16.9222 16.735 17.0158 16.6413L19.8868 13.7704C19.9492 13.7079 19.9804 13.6143 19.9804 13.5207C19.9804 13.4271 19.9804 13.3647 19.918 13.3023Z\" fill=\"white\"/>\n" +
            "</svg>\n";

    /**
     * Shifted copy of SUPPLIER_NORMAL with the same shadow filter as the other _ACTIVE templates.
     * The glyph's vertical span of 6 to 20 becomes 14 to 28.
     */
    public static final String SUPPLIER_ACTIVE = "<svg width=\"42\" height=\"42\" viewBox=\"0 0 42 42\" fill=\"none\" xmlns=\"http://www.w3.org/2000/svg\">\n" +
            "<g filter=\"url(#filter0_d_4096_19274)\">\n" +
            "<circle cx=\"21\" cy=\"21\" r=\"12\" fill=\"%s\" stroke=\"#D96B03\" stroke-width=\"2\"/>\n" +
            "<path d=\"M27.918 21.3023L25.047 18.4313C24.9534 18.3377 24.7974 18.3065 24.6726 18.3689C24.5477 18.4313 24.4541 18.5561 24.4541 18.681V20.6158C23.5179 20.6158 22.7377 20.7718 22.0824 21.0839V17.5575H23.8924C24.0484 17.5575 24.1733 17.4639 24.2045 17.3391C24.2668 17.2142 24.2356 17.0582 24.142 16.9646L21.271 14.0936C21.2087 14.0312 21.115 14 21.0214 14C20.9278 14 20.8342 14.0312 20.7718 14.0936L17.8696 16.9646C17.776 17.0582 17.7448 17.2142 17.8072 17.3391C17.8696 17.4639 17.9944 17.5575 18.1192 17.5575H19.9604V21.0526C19.3051 20.7406 18.5249 20.5845 17.5575 20.5845V18.6497C17.5575 18.4937 17.4639 18.3689 17.3391 18.3377C17.2142 18.2753 17.0582 18.3065 16.9646 18.4001L14.0936 21.2711C14.0312 21.3335 14 21.4271 14 21.5207C14 21.6143 14.0312 21.7079 14.0936 21.7704L16.9646 24.6413C17.0582 24.735 17.2142 24.7662 17.3391 24.7038C17.4639 24.6413 17.5575 24.5165 17.5575 24.3917V22.769C19.3363 22.769 19.9292 23.3619 19.9292 25.1719V27.1066C19.9292 27.6996 20.3973 27.9688 20.959 28H21.0214C21.5831 27.9688 22.0512 27.6996 22.0512 27.1066V25.1719C22.0512 23.3619 22.6129 22.769 24.4229 22.769V24.3917C24.4229 24.5477 24.5165 24.6726 24.6413 24.7038C24.7662 24.7662 24.9222 24.735 25.0158 24.6413L27.8868 21.7704C27.9492 21.7079 27.9804 21.6143 27.9804 21.5207C27.9804 21.4271 27.9804 21.3647 27.918 21.3023Z\" fill=\"white\"/>\n" +
            "</g>\n" +
            "<defs>\n" +
            "<filter id=\"filter0_d_4096_19274\" x=\"0\" y=\"0\" width=\"42\" height=\"42\" filterUnits=\"userSpaceOnUse\" color-interpolation-filters=\"sRGB\">\n" +
            "<feFlood flood-opacity=\"0\" result=\"BackgroundImageFix\"/>\n" +
            "<feColorMatrix in=\"SourceAlpha\" type=\"matrix\" values=\"0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 127 0\" result=\"hardAlpha\"/>\n" +
            "<feOffset/>\n" +
            "<feGaussianBlur stdDeviation=\"4\"/>\n" +
            "<feComposite in2=\"hardAlpha\" operator=\"out\"/>\n" +
            "<feColorMatrix type=\"matrix\" values=\"0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0.2 0\"/>\n" +
            "<feBlend mode=\"normal\" in2=\"BackgroundImageFix\" result=\"effect1_dropShadow_4096_19274\"/>\n" +
            "<feBlend mode=\"normal\" in=\"SourceGraphic\" in2=\"effect1_dropShadow_4096_19274\" result=\"shape\"/>\n" +
            "</filter>\n" +
            "</defs>\n" +
            "</svg>\n";


    /**
     * Works with any of the templates above, or any string with exactly one %s slot. Example:
     * getSVGWithColor(DC_NORMAL, 217, 107, 3) returns the DC_NORMAL markup with fill="rgba(217,
     * 107, 3, 1)" on its circle. If the string has no format specifier, String.format ignores the
     * extra argument and returns the text unchanged. If it has a second specifier, there is no
     * argument left to fill it and formatting fails.
     */
    public static String getSVGWithColor(String svg, int red, int green, int blue) {
        // The colour string is built first so that the template sees only one argument, which
        // matches its single %s.
        String color = wrapColor(red, green, blue);
        // String.format also processes every other % sequence in the template, which is why the
        // markup must stay free of stray percent signs.
        return String.format(svg, color);
    }

    /**
     * Builds a CSS functional colour string with the alpha fixed at 1, so the disc is always fully
     * opaque. The channels are written as given with %d, with no clamping or range check. For
     * example, 0, 128, 255 gives "rgba(0, 128, 255, 1)", while 300 would pass through as
     * "rgba(300, ...)" and be left for the SVG renderer to handle. Keep the channel order red,
     * green, blue when changing the pattern, because the arguments are matched by position.
     */
    private static String wrapColor(int red, int green, int blue) {
        return String.format("rgba(%d, %d, %d, 1)", red, green, blue);
    }
}
