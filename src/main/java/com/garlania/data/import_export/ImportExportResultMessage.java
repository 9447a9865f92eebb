/*
 * Holds a three-part result message: a fixed header, a growing scrollable body kept in a
 * StringBuilder, and a footer. Results append one line to the body for each warning or
 * notification.
 */
package com.garlania.data.import_export;

public class ImportExportResultMessage {
    private String mainMessage;
    private StringBuilder scrollableMessage;
    private String bottomMessage;

    private ImportExportResultMessage() {
    }

    public ImportExportResultMessage(String mainMessage) {
        this.mainMessage = mainMessage;
    }

    public ImportExportResultMessage(String mainMessage, String scrollableMessage, String bottomMessage) {
        this.mainMessage = mainMessage;
        this.scrollableMessage = new StringBuilder(scrollableMessage);
        this.bottomMessage = bottomMessage;
    }

    public boolean isSimpleErrorMessage() {
        // True when the body is absent or empty, so only the header and footer carry text.
        return getScrollableMessage() == null || getScrollableMessage().isEmpty();
    }

    public String getMainMessage() {
        return mainMessage;
    }

    public void setMainMessage(String mainMessage) {
        this.mainMessage = mainMessage;
    }

    public String getScrollableMessage() {
        return scrollableMessage == null ? null : scrollableMessage.toString();
    }

    public void appendToScrollableMessage(String scrollableMessage) {
        // Needs an instance built with the three-part constructor, because the body is otherwise
        // null. Entries after the first get a "- " prefix unless they already start with one:
        // appending "a" then "b" yields "a\n- b\n".
        if (!scrollableMessage.startsWith("- ") && !this.scrollableMessage.isEmpty()) {
            this.scrollableMessage.append("- ");
        }
        this.scrollableMessage.append(scrollableMessage).append("\n");
    }

    public String getBottomMessage() {
        return bottomMessage;
    }

    public void setBottomMessage(String bottomMessage) {
        this.bottomMessage = bottomMessage;
    }

    @Override
    public String toString() {
        return getMainMessage() + "\n" + getScrollableMessage() + "\n" + getBottomMessage();
    }
}
