/*
 * Export-side result that adds the produced workbook object and its serialized bytes to the shared
 * result state.
 */
package com.garlania.data.import_export;

import java.util.Arrays;
import java.util.Objects;

public class ExportResult extends AImportExportResult {
	private Object workbook;
	private byte[] byteArray;

	public ExportResult() {
		super(true);
	}

	/**
	 * This path leaves the export flag false, so messages added later use the import keys.
	 */
	public ExportResult(ImportExportResultStatus status) {
		super(status);
	}

	public Object getWorkbook() {
		return workbook;
	}

	public void setWorkbook(Object workbook) {
		this.workbook = workbook;
	}

	public byte[] getByteArray() {
		return byteArray;
	}

	public void setByteArray(byte[] byteArray) {
		this.byteArray = byteArray;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		ExportResult that = (ExportResult) o;
		return Objects.equals(workbook, that.workbook) && Arrays.equals(byteArray, that.byteArray);
	}

	@Override
	public int hashCode() {
		int result = Objects.hash(workbook);
		result = 31 * result + Arrays.hashCode(byteArray);
		return result;
	}

	@Override
	public String toString() {
		return super.toString();
	}

}
