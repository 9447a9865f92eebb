/*
 * Exercises the import/export model end to end, where table metadata maps column names to bean
 * properties, a Document holds Tables of Records of cell values, and ImportAdditionalData collects
 * imported objects by class and by name or id. The first test fills a paths table by reading bean
 * getters into cells and adds a scenario table whose version cell sets the document version. It
 * then writes each record back through setters into a second scenario. The other tests check
 * metadata ids and column lookup, how multi-cell values measure their width, table sorting and
 * widths, and how result messages decide the import or export status.
 */
package com.garlania.data.import_export;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garlania.data.ScenarioFixture;
import com.garlania.data.basic.demand.DemandData;
import com.garlania.data.basic.product.Product;
import com.garlania.data.import_export.dom.CellType;
import com.garlania.data.import_export.dom.CustomTypeValue;
import com.garlania.data.import_export.dom.Document;
import com.garlania.data.import_export.dom.IValue;
import com.garlania.data.import_export.dom.ImportAdditionalData;
import com.garlania.data.import_export.dom.MultiValue;
import com.garlania.data.import_export.dom.Property;
import com.garlania.data.import_export.dom.Record;
import com.garlania.data.import_export.dom.SimpleValue;
import com.garlania.data.import_export.dom.Table;
import com.garlania.data.import_export.metadata.FieldEntry;
import com.garlania.data.import_export.metadata.ImportExportPropertyMetadata;
import com.garlania.data.import_export.metadata.ImportExportTableMetadata;
import com.garlania.data.import_export.metadata.ImportExportTableMetadataID;
import com.garlania.data.import_export.metadata.ImportExportTableMetadataType;
import com.garlania.data.property.PropertyUtil;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.scenario.ScenarioType;
import com.garlania.data.scenario.ScenarioVersion;
import com.garlania.data.simulation.path.PathData;
import com.garlania.data.util.Pair;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class ImportExportTest {

    /**
     * Order has an export name but no fields and no public modifier; the tests use it only as a
     * class in generated table names.
     */
    @ExportAnnotation(exportName = "Orders")
    static class Order {
    }

    /**
     * OrderLine is public with an implicit public no-arg constructor, which createObject needs
     * when no creator is set; its private sku field is written by the default setter.
     */
    @ExportAnnotation(exportName = "Line")
    public static class OrderLine {
        private String sku;
    }

    /**
     * Every cell is typed STRING whatever object it holds; the tests number data rows from 1 and
     * columns from 0, so the second path's Distance cell reports row 2, column 1.
     */
    private static SimpleValue cell(Object object, int row, int column) {
        SimpleValue value = new SimpleValue(CellType.STRING, object);
        value.setRow(row);
        value.setColumn(column);
        return value;
    }

    @Test
    void pathsAreExportedToATableQueriedAndImportedBack() {
        // The string id of this metadata is the simple class name "PathData", not the table name
        // "Paths", as the assertion at 102 shows.
        ImportExportTableMetadata<PathData> meta = ImportExportTableMetadata.create(PathData.class, "Paths", ImportExportTableMetadataType.PERSISTABLE);
        meta.addProperty("Name", "name");
        // setType gives the primitive type of each property, matching the double and boolean
        // values the paths hold.
        meta.addProperty("Distance", "distance").setType(double.class);
        meta.addProperty("Straight", "straight").setType(boolean.class);
        // The creator binds each new PathData to the scenario being imported into; the saver files
        // it under its name with a null id, which is how the later lookups by "A-B" and "B-C" find
        // it.
        meta.withObjectCreator((s, t) -> new PathData(s)).withObjectSaver((data, p) -> data.addObjectToMap(p, null, p.getName()));
        Scenario source = ScenarioFixture.scenario();
        List<PathData> paths = new ArrayList<>();
        for (Object[] row : new Object[][] { { "A-B", 120.0, true }, { "B-C", 80.0, false } }) {
            PathData path = new PathData(source);
            path.setName((String) row[0]);
            path.setDistance((double) row[1]);
            path.setStraight((boolean) row[2]);
            paths.add(path);
        }

        // Export: one record a path, one cell a column, read through the bean getters.
        Document document = new Document(ScenarioType.SIM);
        Table table = new Table(document, meta);
        // The table's properties are mapped from the same list as the records' columns, so both
        // keep the metadata's column order.
        table.setProperties(meta.getPropertyMetadatas().stream().map(m -> new Property(m.getPropertyName())).toList());
        List<Record> records = new ArrayList<>();
        for (PathData path : paths) {
            Record record = new Record();
            List<ImportExportPropertyMetadata<PathData>> columns = meta.getPropertyMetadatas();
            for (int c = 0; c < columns.size(); c++) {
                // The row is records.size() + 1, taken before the record is added, so the first
                // path sits in row 1 and the second in row 2; the column is the metadata index c.
                record.setValueByKey(columns.get(c).getColumnName(), cell(PropertyUtil.getPropertyValue(path, columns.get(c).getPropertyName()), records.size() + 1, c));
            }
            records.add(record);
        }
        table.setRecords(records);
        // Adding the table with PERSISTABLE metadata also makes it reachable through
        // getPersistableTable by name, as asserted at 105.
        document.addTables(List.of(table), meta);
        // Products gets no records so that removeEmptyTables has an empty table to drop.
        Table products = new Table(document, ImportExportTableMetadata.create(Product.class, "Products", ImportExportTableMetadataType.PERSISTABLE));
        products.setRecords(List.of());
        document.addPersistableTables(List.of(products));
        ImportExportTableMetadata<Scenario> scenarioMeta = ImportExportTableMetadata.create(Scenario.class, "Scenario", ImportExportTableMetadataType.SCENARIO);
        scenarioMeta.addProperty("Version", "scenarioVersion");
        Table scenarioTable = new Table(document, scenarioMeta);
        Record version = new Record();
        // getDocumentVersion reads the version from this Version cell; "2.13.0" maps to
        // SCENARIO_VERSION_2_13 at 103.
        version.setValueByKey("Version", cell("2.13.0", 1, 0));
        scenarioTable.setRecords(List.of(version));
        document.addTables(List.of(scenarioTable), scenarioMeta);

        assertEquals("PathData", meta.getStringId());
        assertEquals(ScenarioVersion.SCENARIO_VERSION_2_13, document.getDocumentVersion());
        // The scenario table comes first in getAllTables even though it was added last; the other
        // tables follow in the order they were added.
        assertEquals(List.of(scenarioTable, table, products), document.getAllTables());
        assertSame(table, document.getPersistableTable("Paths"));
        assertSame(PathData.class, document.getTable("Paths").getDataClass());
        IValue distance = document.getTable("Paths").getRecords().get(1).getValueByKey("Distance");
        assertEquals(80.0, distance.getSingleObjectValue());
        // The cell was built as STRING, yet the reported object type is Double, the class of the
        // held value.
        assertSame(Double.class, distance.getObjectType());
        assertEquals(List.of(2, 1), List.of(distance.getRow(), distance.getColumn()));
        assertEquals(Boolean.TRUE, table.getRecords().get(0).getValueByKey("Straight").getSingleObjectValue());
        // Products holds no records, so it is removed and getTable no longer finds it by name.
        document.removeEmptyTables();
        assertNull(document.getTable("Products"));

        // Import into another scenario: create, fill through the setters, save.
        Scenario target = ScenarioFixture.scenario();
        ImportAdditionalData imported = new ImportAdditionalData(target);
        for (Record record : document.getPersistableTable("Paths").getRecords()) {
            // createObject goes through the creator, so each imported path belongs to the target
            // scenario, as checked at 125.
            Object path = meta.createObject(target, table);
            // Each column name leads back to its property through getPropertyByColumnName, and the
            // raw cell object is written through the property setter.
            record.getValues().forEach((column, value) ->
                    PropertyUtil.setPropertyValue(path, meta.getPropertyByColumnName(column).getPropertyName(), value.getSingleObjectValue()));
            meta.saveObject(path, imported);
        }
        PathData bc = (PathData) imported.getObject(PathData.class, "B-C");
        assertSame(target, bc.getScenario());
        assertEquals(80, bc.getDistance());
        assertFalse(bc.isStraight());
        assertTrue(((PathData) imported.getObject(PathData.class, "A-B")).isStraight());

        // After setDocument the status is SUCCESS; warnings move it to SUCCESS_WITH_WARNING, and
        // an error then outranks them with FAILED.
        ImportResult result = new ImportResult();
        result.setDocument(document);
        assertEquals(ImportExportResultStatus.SUCCESS, result.getStatus());
        result.addWarningMessage("Row 3 skipped");
        result.addWarningMessage("Row 4 skipped");
        assertEquals(ImportExportResultStatus.SUCCESS_WITH_WARNING, result.getStatus());
        // Each warning ends with a newline, and every warning after the first is prefixed with "-
        // ".
        assertEquals("Row 3 skipped\n- Row 4 skipped\n", result.getWarningMessage().getScrollableMessage());
        assertEquals("i18n-ImportExportIssues_DataSkipped", result.getWarningMessage().getBottomMessage());
        assertEquals(2, result.getNumberOfWarnings());
        result.setErrorMessage("Sheet Paths unreadable");
        assertEquals(ImportExportResultStatus.FAILED, result.getStatus());
        assertEquals("i18n-ImportExportIssues_Import i18n-ImportExportIssues_Failed:", result.getErrorMessage().getMainMessage());
    }

    @Test
    void metadataNamesTablesAndFindsColumns() throws Exception {
        // The id joins the simple names of the collection class and the element class with the
        // property name, giving "List.Product.data"; with one class it gives "Product.data".
        ImportExportTableMetadataID listId = new ImportExportTableMetadataID(List.class, Product.class, "data");
        assertEquals("List.Product.data", listId.getID());
        assertEquals("Product.data", new ImportExportTableMetadataID(Product.class, "data").getID());
        // An id with a collection class makes a table that is not simple-objects; one with only a
        // data class and an empty property name makes a table that is.
        assertFalse(ImportExportTableMetadata.create(listId, "Lists", ImportExportTableMetadataType.PERSISTABLE).isSimpleObjectsTable());
        assertTrue(ImportExportTableMetadata.create(new ImportExportTableMetadataID(Product.class, ""), "P", ImportExportTableMetadataType.PERSISTABLE).isSimpleObjectsTable());
        // Table names: fixed for demand, export names (element type first) when both classes have one, else the simple names.
        assertEquals("Historic Demand", ImportExportTableMetadataID.generateTableNameForCustomTypeList(new ImportExportTableMetadataID(DemandData.class, Order.class, null)));
        // Both classes have an export name, so the element's "Line" comes before the container's
        // "Orders".
        assertEquals("Line.Orders", ImportExportTableMetadataID.generateTableNameForCustomTypeList(new ImportExportTableMetadataID(Order.class, OrderLine.class, null)));
        // No export name is used for this pair, so the simple names appear in id order,
        // "Order.Product".
        assertEquals("Order.Product", ImportExportTableMetadataID.generateTableNameForCustomTypeList(new ImportExportTableMetadataID(Order.class, Product.class, null)));

        ImportExportTableMetadata<OrderLine> meta = ImportExportTableMetadata.create(OrderLine.class, "Lines", ImportExportTableMetadataType.PERSISTABLE);
        // The returned metadata is kept so that later lookups can be compared by identity.
        ImportExportPropertyMetadata<OrderLine> sku = meta.addProperty("SKU", "sku").setDefaultSetter();
        // A column may have no property name; "Note" still stays in the column list at 166.
        meta.addProperty("Note");
        // Index 0 puts "No." ahead of the columns already added, as asserted at 161.
        ImportExportPropertyMetadata<OrderLine> first = meta.addProperty("No.", "number", 0);
        // Column lookup also searches the list metadata, so "Tags" is found there, but "SKU" still
        // resolves to the main column (162); property-name lookup ignores the list metadata and
        // returns null for "tags" (164).
        meta.setListPropertyMetadatas(List.of(new ImportExportPropertyMetadata<>("Tags", "tags"), new ImportExportPropertyMetadata<>("SKU", "other")));
        assertSame(first, meta.getPropertyMetadatas().get(0));
        assertSame(sku, meta.getPropertyByColumnName("SKU"));
        assertEquals("tags", meta.getPropertyByColumnName("Tags").getPropertyName());
        assertNull(meta.getPropertyByPropertyName("tags"));
        // Removing by property name "number" leaves only SKU and Note.
        meta.removePropertyMetadataByPropertyName("number");
        assertEquals(List.of("SKU", "Note"), meta.getPropertyMetadatas().stream().map(ImportExportPropertyMetadata::getColumnName).toList());
        assertFalse(sku.isNullable());
        meta.setTableAdditionalKeyProperty(sku);
        assertEquals(1, meta.getTableAdditionalKeySize());
        // Before a keys function is set, a record's additional keys are an empty list.
        assertEquals(List.of(), meta.getRecordAdditionalKeys(new OrderLine()));
        // The function reads sku directly, so the key follows whatever the default setter wrote.
        meta.setRecordAdditionalKeysFunction(o -> List.of(((OrderLine) o).sku));

        // Without a creator the public no-arg constructor is used; the default setter writes the private field.
        OrderLine line = (OrderLine) meta.createObject(null, null);
        ((java.util.function.BiConsumer<OrderLine, Object>) sku.getSetter()).accept(line, "X-1");
        assertEquals(List.of("X-1"), meta.getRecordAdditionalKeys(line));
        // With no saver set, saveObject with null additional data returns without error.
        meta.saveObject(line, null);
        assertTrue(meta.isAllowedForImport());
        // Import is allowed unless a supplier says otherwise, and the supplier is asked again on
        // each isAllowedForImport call.
        meta.setIsAllowedForImport(() -> false);
        assertFalse(meta.isAllowedForImport());
        // Product has no public no-arg constructor: the failure gives null.
        assertNull(ImportExportTableMetadata.create(Product.class, "P", ImportExportTableMetadataType.PERSISTABLE).createObject(null, null));

        // Only the display string carries the cell's row 4 and column 2; toString shows the
        // object, field, method name and value.
        FieldEntry entry = new FieldEntry("line", OrderLine.class.getDeclaredField("sku"), Object.class.getMethod("toString"), cell("X-1", 4, 2));
        assertEquals("Field entry: [ object: line, field: sku, method: toString, value: X-1]", entry.toString());
        assertEquals("Object: line, Field: sku, Value: X-1, Row: 4, Column: 2", entry.toDisplayString());
    }

    @Test
    void valuesSpanCellsAndTablesSortAndMeasure() {
        MultiValue multi = new MultiValue();
        // The last two cells are empty: trailing blanks are trimmed from the width but the inner
        // blank is kept, so "a", "" and "b" give 3 columns.
        for (String s : new String[] { "a", "", "b", "", "" }) {
            multi.addValue(new SimpleValue(CellType.STRING, s));
        }
        assertEquals(3, multi.getActualColumnsSize());
        // A flat list measures one row; an empty MultiValue has nothing to measure and throws
        // IllegalStateException, as shown at 204.
        assertEquals(1, multi.getActualRowsSize());
        assertSame(String.class, multi.getObjectType());
        assertFalse(multi.isEmpty());
        MultiValue blank = new MultiValue();
        blank.addValue(new SimpleValue(CellType.NULL, null));
        // A single NULL cell still takes one column, yet it makes the value empty and gives no
        // object type.
        assertEquals(1, blank.getActualColumnsSize());
        assertTrue(blank.isEmpty());
        assertNull(blank.getObjectType());
        assertThrows(IllegalStateException.class, () -> new MultiValue().getActualRowsSize());

        CustomTypeValue custom = new CustomTypeValue();
        // Without a class value, and with only a blank or null parameter value, the custom value
        // counts as empty.
        custom.setParameterValues(List.of(new Pair<>(new SimpleValue(CellType.STRING, "kmCost"), new SimpleValue(CellType.STRING, "")), new Pair<>(new SimpleValue(CellType.STRING, "fixedCost"), null)));
        assertTrue(custom.isEmpty());
        custom.setClsValue(new SimpleValue(CellType.STRING, "Distance"));
        custom.setParameterValues(List.of(new Pair<>(new SimpleValue(CellType.STRING, "kmCost"), multi), new Pair<>(new SimpleValue(CellType.STRING, "fixedCost"), null)));
        // The width is 1 for the class cell plus, for each parameter, 1 for its name and its
        // value's width: kmCost adds 1 + 3 from multi and fixedCost adds 1 + 0 for null, giving 6.
        assertEquals(1 + (1 + 3) + (1 + 0), custom.getActualColumnsSize());
        assertFalse(custom.isEmpty());

        Record record = new Record();
        record.setValueByKey("Name", new SimpleValue(CellType.STRING, ""));
        // A record whose only value is an empty string is empty; adding an additional key alone
        // makes it non-empty.
        assertTrue(record.isEmpty());
        record.addAdditionalKey("k");
        assertFalse(record.isEmpty());

        Document document = new Document(ScenarioType.SIM);
        ImportExportTableMetadata<Product> simple = ImportExportTableMetadata.create(Product.class, "P", ImportExportTableMetadataType.PERSISTABLE);
        ImportExportTableMetadata<?> list = ImportExportTableMetadata.create(new ImportExportTableMetadataID(List.class, Product.class, null), "L", ImportExportTableMetadataType.PERSISTABLE);
        Table a = new Table(document, list);
        a.setName("A");
        Table z = new Table(document, simple);
        z.setName("Z");
        Table b = new Table(document, simple);
        b.setName("B");
        document.addPersistableTables(List.of(a, z, b));
        // Sorting puts the simple-object tables first, ordered by name (B, Z), and the list table
        // A after them, while getPersistableTables keeps the insertion order.
        assertEquals(List.of(b, z, a), document.getSortedPersistableTables());
        assertEquals(List.of(a, z, b), document.getPersistableTables());

        b.setProperties(List.of(new Property("name"), new Property("price"), new Property("weight")));
        // Widths are matched by Property equality, since fresh Property instances with the same
        // name hit the table's properties; weight has no width, so the total is 10 + 5 = 15.
        b.setPropertyWidth(new Property("name"), 10);
        b.setPropertyWidth(new Property("price"), 5);
        assertEquals(15, b.getTableWidth());
        assertEquals(new Property("price"), b.getPropertyByName("price"));

        // Names are looked up before ids, by the object's own class.
        ImportAdditionalData data = new ImportAdditionalData(null);
        // "by id" is stored under id "7" with no name, and "by name" under id "8" with name "7".
        data.addObjectToMap("by id", "7", null);
        data.addObjectToMap("by name", "8", "7");
        // Name "7" is checked before id "7", so it returns "by name".
        assertEquals("by name", data.getObject(String.class, "7"));
        assertEquals("by name", data.getObject(String.class, "8"));
        // Objects are keyed by their own class, so asking under Object.class finds nothing.
        assertNull(data.getObject(Object.class, "7"));
    }

    @Test
    void resultsLetMessagesDecideTheStatus() {
        ExportResult export = new ExportResult();
        // An explicit status holds only until a message arrives: a warning then turns CANCEL into
        // SUCCESS_WITH_WARNING.
        export.setStatus(ImportExportResultStatus.CANCEL);
        assertEquals(ImportExportResultStatus.CANCEL, export.getStatus());
        export.addWarningMessage("Icon missing");
        assertEquals(ImportExportResultStatus.SUCCESS_WITH_WARNING, export.getStatus());
        assertEquals("i18n-ImportExportIssues_Export i18n-ImportExportIssues_FinishedWithWarnings:", export.getWarningMessage().getMainMessage());
        // An export warning has an empty bottom message, while an import warning carries the
        // data-skipped note (137).
        assertEquals("", export.getWarningMessage().getBottomMessage());
        export.addNotificationMessage("- 3 units added");
        assertEquals("i18n-ImportExportIssues_ImportFinished", export.getNotificationMessage().getMainMessage());
        // The notification text is kept as given, its dash included, with a newline added, and it
        // is counted apart from warnings.
        assertEquals("- 3 units added\n", export.getNotificationMessage().getScrollableMessage());
        assertEquals(1, export.getNumberOfNotifications());
        ExportResult failed = new ExportResult(ImportExportResultStatus.FAILED);
        failed.setErrorMessage("disk full");
        assertTrue(failed.getErrorMessage().getMainMessage().startsWith("i18n-ImportExportIssues_Import"));
        // A message built by setErrorMessage has a header and is not simple, while one built from
        // plain text is simple.
        assertFalse(failed.getErrorMessage().isSimpleErrorMessage());
        assertTrue(new ImportExportResultMessage("plain").isSimpleErrorMessage());

        // cancelResult returns the same shared instance each time.
        assertSame(AImportExportResult.cancelResult(), AImportExportResult.cancelResult());
        assertEquals(ImportExportResultStatus.IN_PROGRESS, AImportExportResult.inProgressResult().getStatus());
        export.setByteArray(new byte[] { 1, 2 });
        ExportResult same = new ExportResult();
        same.setByteArray(new byte[] { 1, 2 });
        // The two results are equal although only one carries messages, so equality rests on
        // things like the byte contents and not on the messages.
        assertEquals(export, same);
    }
}
