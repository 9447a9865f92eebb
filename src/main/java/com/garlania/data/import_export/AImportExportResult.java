/*
 * Collects the outcome of one import or export: a stored status, up to three lazily built messages
 * for errors, warnings and notifications, and counters for warnings and notifications. The
 * reported status is derived on read. Adding a warning or notification overrides the stored
 * status, and an error overrides everything. An optional Document can be attached. Subclasses
 * choose import or export wording through the constructor flag.
 */
package com.garlania.data.import_export;

import com.garlania.data.import_export.dom.Document;

public class AImportExportResult {
	/**
	 * Shared instances: every call to cancelResult or inProgressResult returns the same object, so
	 * any state set on it is visible to all holders.
	 */
	private final static AImportExportResult CANCELLED_RESULT = new AImportExportResult(ImportExportResultStatus.CANCEL);
	private final static AImportExportResult IN_PROGRESS_RESULT = new AImportExportResult(ImportExportResultStatus.IN_PROGRESS);

	private ImportExportResultStatus status;
	private ImportExportResultMessage warningMessage = null;
	private ImportExportResultMessage errorMessage = null;
	private ImportExportResultMessage notificationMessage = null;
	private int numberOfWarnings = 0;
	private int numberOfNotifications = 0;

    private Document document;
	
	/**
	 * Chooses export or import i18n keys for the message headers; only the boolean constructor
	 * sets it.
	 */
	private boolean isExport = false;

	protected AImportExportResult() {
		this.status = ImportExportResultStatus.SUCCESS;
	}

	protected AImportExportResult(boolean isExport) {
		this();
		this.isExport = isExport;
	}

	protected AImportExportResult(ImportExportResultStatus status) {
		this();
		this.status = status;
	}

	public static AImportExportResult cancelResult() {
		return CANCELLED_RESULT;
	}

	public static AImportExportResult inProgressResult() {
		return IN_PROGRESS_RESULT;
	}

	public ImportExportResultStatus getStatus() {
		// Precedence is error, then warning or notification, then the stored status. For example,
		// addWarningMessage followed by setStatus(CANCEL) still reports SUCCESS_WITH_WARNING.
		if(errorMessage != null) {
			return ImportExportResultStatus.FAILED;
		}
		if (warningMessage != null || notificationMessage!=null) {
			return ImportExportResultStatus.SUCCESS_WITH_WARNING;
		}
		return status;
	}

	public void setStatus(ImportExportResultStatus status) {
		this.status = status;
	}

	public void addWarningMessage(String warning) {
		// The first warning builds the message header, and later calls only append. An import
		// warning message also gets a data-skipped footer; an export one gets an empty footer.
		if (warningMessage == null) {
			this.status = ImportExportResultStatus.SUCCESS_WITH_WARNING;
            final String mainMessage = (isExport ? "i18n-ImportExportIssues_Export" : "i18n-ImportExportIssues_Import") + " i18n-ImportExportIssues_FinishedWithWarnings:";
			this.warningMessage = new ImportExportResultMessage(
                        mainMessage, "",
                        isExport ? "" : "i18n-ImportExportIssues_DataSkipped");
		}
		this.warningMessage.appendToScrollableMessage(warning);
		numberOfWarnings++;
	}

	public ImportExportResultMessage getWarningMessage() {
		return warningMessage;
	}

	public ImportExportResultMessage getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorsMessage) {
		// Each call replaces any earlier error message instead of appending, and the given text
		// becomes the scrollable part.
		setStatus(ImportExportResultStatus.FAILED);
        String mainMessage = (isExport ? "i18n-ImportExportIssues_Export" : "i18n-ImportExportIssues_Import") + " i18n-ImportExportIssues_Failed:";
        this.errorMessage = new ImportExportResultMessage(mainMessage, errorsMessage, "i18n-ImportExportIssues_OpenLog");
	}

	public ImportExportResultMessage getNotificationMessage() {
		return notificationMessage;
	}

	public void addNotificationMessage(String infoMessage) {
		// The header is always the import-finished key, whatever the export flag says.
		if (notificationMessage == null) {
			this.status = ImportExportResultStatus.SUCCESS_WITH_WARNING;
			this.notificationMessage = new ImportExportResultMessage(
					"i18n-ImportExportIssues_ImportFinished", "",
					"");
		}
		this.notificationMessage.appendToScrollableMessage(infoMessage);
		numberOfNotifications++;
	}

	public Document getDocument() {
		return document;
	}

	public void setDocument(Document document) {
		this.document = document;
	}

	public int getNumberOfWarnings() {
		return numberOfWarnings;
	}

	public int getNumberOfNotifications() {
		return numberOfNotifications;
	}

	@Override
	public String toString() {
		StringBuilder sb=new StringBuilder();
		sb.append(getStatus()).append("\n");
		if(getErrorMessage()!=null) {
			sb.append(getErrorMessage().toString()).append("\n");
		}
		if(getWarningMessage()!=null) {
			sb.append(getWarningMessage().toString()).append("\n");
		}
		if(getNotificationMessage()!=null) {
			sb.append(getNotificationMessage().toString());
		}
		return sb.toString();
	}
	
	
}
