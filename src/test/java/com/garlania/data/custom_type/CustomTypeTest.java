/*
 * Tests CustomType: a class plus one ParameterEntity per @Parameter field, held by an owner that
 * caches an instance. The owner can also build new instances, with the parameters' values written
 * into the fields. The first test starts from an existing calculator instance, the second from a
 * bare class set on an experiment, and the third from a stored class name that is resolved later.
 * Each test checks which entity type a field gets, which values reach new instances, and when the
 * cached instance is rebuilt.
 */
package com.garlania.data.custom_type;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garlania.data.CustomTypeNameResolver;
import com.garlania.data.ScenarioFixture;
import com.garlania.data.basic.units.MeasurementUnit;
import com.garlania.data.experiment.custom.ACustomExperiment;
import com.garlania.data.experiment.custom.CustomExperimentData;
import com.garlania.data.experiment.custom.ICustomExperiment;
import com.garlania.data.experiment.processing.IExperimentPreProcessor;
import com.garlania.data.resource.Messages;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.simulation.path.PathData;
import com.garlania.data.simulation.path.calculator.TCCVolumeAndDistanceRange;
import com.garlania.data.simulation.path.calculator.TransportationCostCalculatorDistance;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import org.junit.jupiter.api.Test;

class CustomTypeTest {

    /** A custom experiment a user wrote, with a parameter for each editor kind the entity choice tells apart. */
    public static class Probe extends ACustomExperiment {
        /**
         * Each field uses a different editor so each parameter entity kind gets built, and the
         * initialisers differ from the entity defaults so the second test can tell them apart.
         */
        @Parameter(name = "Runs", type = EditorType.IntEditor)
        int runs = 3;
        @Parameter(name = "Label", type = EditorType.StringCombo)
        String label = "a";
        @Parameter(name = "Dry run", type = EditorType.SwitchEditor)
        boolean dry;
        @Parameter(name = "Step", type = EditorType.MeasurementUnitTimeEditor)
        MeasurementUnit step;
        /**
         * No editor type is given, so this parameter gets EditorType.None.
         */
        @Parameter(name = "Note")
        String note = "n";

        /**
         * Empty bodies, because only the parameters matter to these tests.
         */
        @Override
        public void run() {
        }

        @Override
        public void stop() {
        }
    }

    @SuppressWarnings("unchecked")
    private static <V> void set(ParameterEntity<?> parameter, V value) {
        ((ParameterEntity<V>) parameter).setValue(value);
    }

    @Test
    void pathCalculatorParametersAreBoundIntoNewInstances() {
        PathData path = new PathData(ScenarioFixture.scenario());
        TransportationCostCalculatorDistance calc = new TransportationCostCalculatorDistance();
        calc.setKmCost(1.2);
        calc.setFixedCost(50);
        path.setCustomTypeInstance(calc);

        CustomType<?> type = path.getCustomType();
        assertSame(path, type.getOwner());
        // The list also holds kmCO2 and fixedCO2, which the test never set.
        assertEquals(List.of("kmCost", "fixedCost", "kmCO2", "fixedCO2"), type.getParameters().stream().map(ParameterEntity::getFieldName).toList());
        assertInstanceOf(ParameterDoubleEntity.class, type.getParameter("kmCost"));
        // The value was read from calc when the instance was set.
        assertEquals(1.2, type.getParametersAsMapByNames().get("kmCost").getValue());
        assertEquals("i18n-TransportationCostCalculatorDistance-name", CustomTypeNameResolver.getName(type));
        // Setting an instance makes it the cached one.
        assertSame(calc, path.getCustomTypeInstance());

        set(type.getParameter("kmCost"), 2.0);
        // The new instance takes the edited 2.0 and keeps fixedCost 50 from the unchanged
        // parameter.
        TransportationCostCalculatorDistance fresh = (TransportationCostCalculatorDistance) path.getCustomTypeNewInstance();
        assertNotSame(calc, fresh);
        assertEquals(2.0, fresh.getKmCost());
        assertEquals(50, fresh.getFixedCost());
        // The cached instance stays until the owner resets its custom types.
        assertSame(calc, path.getCustomTypeInstance());
        path.resetCustomTypes();
        // After the reset, the cached instance is built again from the current parameters.
        assertEquals(2.0, ((TransportationCostCalculatorDistance) path.getCustomTypeInstance()).getKmCost());

        // A copy has its own parameter entities, so editing it leaves the original alone.
        CustomType<?> copy = type.copy();
        // The copy carries no id.
        assertNull(copy.getId());
        assertNotSame(type.getParameter("kmCost"), copy.getParameter("kmCost"));
        set(copy.getParameter("fixedCost"), 7.0);
        assertEquals(7.0, ((TransportationCostCalculatorDistance) copy.getNewInstance()).getFixedCost());
        // The original still holds 50, as a double.
        assertEquals(50.0, type.getParameter("fixedCost").getValue());
    }

    @Test
    void typeBuiltFromClassTakesEntityDefaultsByEditorAndOwnerRoutesByInterface() {
        Scenario scenario = ScenarioFixture.scenario();
        CustomExperimentData data = new CustomExperimentData();
        data.setScenario(scenario);
        // The interface names the slot that the class fills.
        data.setCustomTypeClass(Probe.class, ICustomExperiment.class);

        CustomType<?> type = data.getCustomType(ICustomExperiment.class);
        // The same slot can also be reached by its field name, customType.
        assertSame(type, data.getCustomType("customType"));
        assertSame(Probe.class, data.getCustomTypeClass("customType"));
        assertInstanceOf(ParameterIntEntity.class, type.getParameter("runs"));
        assertInstanceOf(ParameterStringEntity.class, type.getParameter("label"));
        // SwitchEditor gets a common entity whose value starts false.
        assertEquals(false, assertInstanceOf(ParameterCommonEntity.class, type.getParameter("dry")).getValue());
        // The time-unit entity starts at the scenario converter's default time unit.
        assertSame(scenario.getUnitConverter().getDefaultTimeUnit(), assertInstanceOf(ParameterMesurementUnitTimeEntity.class, type.getParameter("step")).getValue());
        assertEquals(EditorType.None, assertInstanceOf(ParameterCommonEntity.class, type.getParameter("note")).getEditorType());
        // The parameter's name comes from the annotation, not from the field.
        assertEquals("Runs", type.getParameter("runs").getName());

        // The parameters' values, not the field initialisers, end up in the instance.
        Probe probe = (Probe) data.getCustomTypeInstance(ICustomExperiment.class);
        assertEquals(0, probe.runs);
        assertEquals("", probe.label);
        assertSame(scenario.getUnitConverter().getDefaultTimeUnit(), probe.step);
        assertNull(probe.note);

        assertTrue(data.checkCustomType(ICustomExperiment.class));
        // The description counts the five parameters.
        assertEquals(Messages.FacilityData_AdditionalParameters + ": 5", data.getCustomTypeDescription(ICustomExperiment.class));
        // No pre-processor is set: it counts as empty, has no parameters and no description.
        assertTrue(data.isCustomTypeEmpty("preProcessor"));
        assertFalse(data.checkCustomType(IExperimentPreProcessor.class));
        assertEquals(List.of(), data.getCustomTypeParameters(IExperimentPreProcessor.class));
        assertEquals("", data.getCustomTypeDescription(IExperimentPreProcessor.class));
        data.resetCustomTypes();
        // After the reset a new instance is built instead of the cached one being returned.
        assertNotSame(probe, data.getCustomTypeInstance(ICustomExperiment.class));
        // For Probe the resolver returns the simple class name, where the calculator got a key.
        assertEquals("Probe", CustomTypeNameResolver.getName(type));
    }

    @Test
    void typeKnownOnlyByNameBuildsOnceItsClassIsSet() {
        // An empty class name is refused at construction.
        assertThrows(IllegalStateException.class, () -> new CustomType<>("", List.of(), null));

        ParameterDoubleEntity legacy = new ParameterDoubleEntity(3);
        legacy.setFieldName("m3KmCost");
        ParameterDoubleEntity lower = new ParameterDoubleEntity(10);
        lower.setFieldName("lowerLimit");
        List<ParameterEntity<?>> parameters = new ArrayList<>(List.of(legacy, lower));
        // Only the name is given, so no class is loaded yet.
        CustomType<TCCVolumeAndDistanceRange> type = new CustomType<>(TCCVolumeAndDistanceRange.class.getName(), parameters, null);
        assertFalse(type.isResolved());
        assertNull(type.getInstance());
        // The simple name is cut from the stored name without loading the class.
        assertEquals("TCCVolumeAndDistanceRange", type.getClsSimpleName());
        // The name key differs from the simple class name.
        assertEquals("i18n-TCCVolumeDistanceWithFixedCostRange-name", CustomTypeNameResolver.getName(type));
        // An unknown parameter name throws instead of returning null.
        assertThrows(NoSuchElementException.class, () -> type.getParameter("costPerUnit"));

        // Setting the class resolves the type, so getInstance can build one.
        type.setCls(TCCVolumeAndDistanceRange.class);
        TCCVolumeAndDistanceRange range = type.getInstance();
        // A parameter stored under the old name m3KmCost fills costPerUnit.
        assertEquals(3, range.getCostPerUnit());
        assertEquals(10, range.getLowerLimit());

        // A parameter whose field the class no longer has fails the whole instance.
        ParameterDoubleEntity gone = new ParameterDoubleEntity(1);
        gone.setFieldName("gone");
        // The type keeps the very list it was given, so this new parameter reaches it.
        parameters.add(gone);
        // getNewInstance returns null rather than throwing.
        assertNull(type.getNewInstance());
        // A class name that cannot be found and a null type both get the not-found message.
        assertEquals(Messages.CustomTypeManager_Type_not_found, CustomTypeNameResolver.getName(new CustomType<>("com.example.Gone", List.of(), null)));
        assertEquals(Messages.CustomTypeManager_Type_not_found, CustomTypeNameResolver.getName(null));
    }
}
