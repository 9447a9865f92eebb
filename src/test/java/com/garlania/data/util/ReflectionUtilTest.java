/*
 * Checks ReflectionUtil's field, generic-type, bean-property and subclass lookups, and
 * PropertyUtil's reads and writes, against the small Base and Item classes declared here. Item
 * extends Base and takes a default getter from Kinded, so every lookup is tried on declared
 * members, inherited members and interface defaults. The second test also scans the classpath for
 * implementations of the calculator and shipping policy types.
 */
package com.garlania.data.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garlania.data.basic.product.Product;
import com.garlania.data.custom_type.Parameter;
import com.garlania.data.import_export.ExportAnnotation;
import com.garlania.data.property.PropertyUtil;
import com.garlania.data.simulation.path.ITransportationCostCalculator;
import com.garlania.data.simulation.path.calculator.TCCVolumeAndDistanceRange;
import com.garlania.data.simulation.path.calculator.TransportationCostCalculatorDistance;
import com.garlania.data.simulation.shipping.AShippingPolicyType;
import com.garlania.data.simulation.shipping.policy.ShippingPolicyFTLPeriodic;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class ReflectionUtilTest {

    /**
     * Kinded's default getKind is the only source of a "kind" property, so reading "kind" through
     * PropertyUtil shows that interface default methods count as getters.
     */
    public interface Kinded {
        default String getKind() {
            return "item";
        }
    }

    public static class Base {
        /**
         * Being static, created is left out of getFields, which is why it is missing from the
         * expected name lists.
         */
        static int created;
        private String code;
        protected List<Product> products;
        private Map<String, Integer> counts;
        /**
         * The wildcard element type is what makes getGenericClass give null for this field.
         */
        private List<?> anything;
    }

    public static class Item extends Base implements Kinded {
        @ExportAnnotation(exportName = "Unit price")
        private double price;
        @Parameter(name = "Stock level")
        private int stock;
        /**
         * The capital letter lets the lookup by "label" show that import matching ignores case.
         */
        private String Label;

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        /**
         * total has no field and no setter, so it is a read-only property: its type comes from
         * this getter, and a write to it is ignored.
         */
        public double getTotal() {
            return price * stock;
        }

        /**
         * A boolean is-getter: getReadMethod("open") returns null for it, yet PropertyUtil still
         * reads "open" as true, so the two find getters in different ways.
         */
        public boolean isOpen() {
            return true;
        }

        /**
         * The property behind getURL is read as "uRL": only the first letter of the suffix is
         * lower-cased.
         */
        public String getURL() {
            return "u";
        }

        /**
         * Always throws, so the test can check that PropertyUtil turns a failing getter into null.
         */
        public String getBroken() {
            throw new IllegalStateException("broken");
        }
    }

    private static List<String> names(List<Field> fields) {
        return fields.stream().map(Field::getName).toList();
    }

    @Test
    void importFindsFieldsByNameCaseExportNameOrParameterName() throws Exception {
        // The plain field name, the name in another case, the ExportAnnotation exportName and the
        // Parameter name all lead to Item's fields; the inherited code field is found too, and an
        // unknown name gives null.
        assertEquals("price", ReflectionUtil.getFieldForImport("price", Item.class).getName());
        assertEquals("Label", ReflectionUtil.getFieldForImport("label", Item.class).getName());
        assertEquals("price", ReflectionUtil.getFieldForImport("Unit price", Item.class).getName());
        assertEquals("stock", ReflectionUtil.getFieldForImport("Stock level", Item.class).getName());
        assertEquals("code", ReflectionUtil.getFieldForImport("code", Item.class).getName());
        assertNull(ReflectionUtil.getFieldForImport("weight", Item.class));
        assertEquals("Unit price", ReflectionUtil.getAnnotationOnField("price", Item.class, ExportAnnotation.class).exportName());

        // Subclass fields first, static ones left out, and the walk stops before the exclusive parent.
        assertEquals(List.of("price", "stock", "Label", "code", "products", "counts", "anything"), names(ReflectionUtil.getFields(Item.class)));
        // With Base as the exclusive parent, all four of Base's instance fields drop out, and
        // getField then no longer finds code.
        assertEquals(List.of("price", "stock", "Label"), names(ReflectionUtil.getFields(Item.class, Base.class)));
        assertNull(ReflectionUtil.getField("code", Item.class, Base.class));
        // getGenericClass gives the first type argument: Product for List<Product>, and String,
        // the key type, for Map<String, Integer>.
        assertSame(Product.class, ReflectionUtil.getGenericClass(Base.class.getDeclaredField("products")));
        assertSame(String.class, ReflectionUtil.getGenericClass(Base.class.getDeclaredField("counts")));
        assertNull(ReflectionUtil.getGenericClass(Base.class.getDeclaredField("anything")));

        Item item = new Item();
        // The by-name setter reaches the private field declared in Base through the Item instance.
        ReflectionUtil.setFieldValue("code", item, "C-7");
        assertEquals("C-7", ReflectionUtil.getFieldValue(Base.class.getDeclaredField("code"), item));
        // A value of the wrong type is only logged.
        ReflectionUtil.setFieldValue(Item.class.getDeclaredField("price"), item, "cheap");
        // The failed write left price at its initial 0.0.
        assertEquals(0.0, ReflectionUtil.getFieldValue("price", item));
        // Unlike setFieldValue by name, getFieldValue by name throws IllegalArgumentException for
        // the inherited code field, while reading it through its Field object works.
        assertThrows(IllegalArgumentException.class, () -> ReflectionUtil.getFieldValue("code", item));
        // Product cannot be built by createInstance, and the failure comes out as a
        // RuntimeException.
        assertThrows(RuntimeException.class, () -> ReflectionUtil.createInstance(Product.class));
    }

    @Test
    void beanGettersSettersAndSubclassesAreFound() {
        // total's type comes from getTotal's double return; code, which has no accessor at all,
        // gets String from its field.
        assertSame(double.class, ReflectionUtil.getPropertyType("total", Item.class));
        assertSame(String.class, ReflectionUtil.getPropertyType("code", Item.class));
        assertNull(ReflectionUtil.getPropertyType("weight", Item.class));
        assertNull(ReflectionUtil.getReadMethod("open", Item.class));
        assertEquals("setPrice", ReflectionUtil.getWriteMethod("price", Item.class).getName());

        Item item = new Item();
        // The write goes through setPrice, and the 2.5 comes back boxed as a Double.
        PropertyUtil.setPropertyValue(item, "price", 2.5);
        assertEquals(2.5, (double) PropertyUtil.getPropertyValue(item, "price"));
        assertEquals(true, PropertyUtil.getPropertyValue(item, "open"));
        assertEquals("u", PropertyUtil.getPropertyValue(item, "uRL"));
        assertEquals("item", PropertyUtil.getPropertyValue(item, "kind"));
        // A failing getter and a missing one both read as null; a missing setter changes nothing.
        assertNull(PropertyUtil.getPropertyValue(item, "broken"));
        assertNull(PropertyUtil.getPropertyValue(item, "weight"));
        PropertyUtil.setPropertyValue(item, "total", 9.0);
        // getTotal is price 2.5 times stock 0, so 0.0 stays whether or not the write took effect.
        assertEquals(0.0, item.getTotal());

        // The scan returns only concrete classes: no interface and no abstract class is in the
        // result.
        List<Class<? extends ITransportationCostCalculator>> calculators = ReflectionUtil.getSubclasses(ITransportationCostCalculator.class);
        assertTrue(calculators.contains(TransportationCostCalculatorDistance.class));
        assertTrue(calculators.stream().noneMatch(c -> c.isInterface() || Modifier.isAbstract(c.getModifiers())));
        // The predicate narrows the scan to classes whose simple name has the prefix, and exactly
        // one calculator matches.
        List<Class<? extends ITransportationCostCalculator>> ranges = ReflectionUtil.getSubclasses(ITransportationCostCalculator.class, c -> c.getSimpleName().startsWith("TCCVolumeAnd"));
        assertEquals(List.of(TCCVolumeAndDistanceRange.class), ranges);
        // ShippingPolicyFTLPeriodic lives in the policy sub-package below AShippingPolicyType's
        // package and is still found, so sub-packages count as the same package.
        assertTrue(ReflectionUtil.getSamePackageSubclasses(AShippingPolicyType.class).contains(ShippingPolicyFTLPeriodic.class));
        // Item neither extends Product nor implements Map, so neither type matches.
        assertFalse(ReflectionUtil.isClassExtendsAny(Item.class, Product.class, Map.class));
    }
}
