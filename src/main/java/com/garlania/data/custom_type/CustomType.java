/*
 * Persists a reflectively configurable object as its class name plus one ParameterEntity per
 * @Parameter-annotated field, and rebuilds the object from them. Constructors read the fields of a
 * live instance, derive fresh parameters from a class, or take existing parameters, in the last
 * case possibly with only a class name. The Class and the built instance are transient, so after
 * loading only clsName and parameters are set, and getInstance or getNewInstance return null until
 * setCls supplies the class. getInstance caches what it builds until reset clears it.
 */
package com.garlania.data.custom_type;

import com.garlania.data.custom_type_multi.IGenericMultiCustomizedObject;
import com.garlania.data.resource.Messages;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.util.ExceptionUtil;
import com.garlania.data.util.ReflectionUtil;
import com.garlania.data.util.StringUtilities;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.OneToMany;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Transient;

import java.lang.reflect.Field;
import java.text.MessageFormat;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.stream.Collectors;

import org.eclipse.persistence.annotations.JoinFetch;
import org.eclipse.persistence.annotations.JoinFetchType;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Container for customized object and its description
 */
@Entity
public class CustomType<T> {

    private static final Logger LOGGER = LoggerFactory.getLogger(CustomType.class);
    /**
     * Ids come from customtype_seq, reserved in blocks of 1000 per sequence call.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "customtype")
    @SequenceGenerator(name = "customtype", sequenceName = "customtype_seq", allocationSize = 1000)
    private Long id;
    @Column(name = "cls")
    private String clsName;
    /**
     * Null whenever the type is unresolved, including right after loading from the database.
     */
    @Transient
    private Class<? extends T> cls;
    /**
     * Cache filled by getInstance and cleared by reset.
     */
    @Transient
    private T instance;
    /**
     * Parameters belong to this entity: they are saved and deleted with it and loaded with it
     * through an outer join fetch.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true,
		fetch = FetchType.EAGER)
    @JoinFetch(JoinFetchType.OUTER)
    private List<ParameterEntity<?>> parameters;
    @Transient
    private IGenericMultiCustomizedObject owner;

    /**
     * No-argument constructor used by JPA and by copy.
     */
    private CustomType() {
    }

    /**
     * Unlike the class-based constructor, this one calls owner.getScenario() without a null check,
     * so owner must be non-null.
     */
    public CustomType(T instance, IGenericMultiCustomizedObject owner) {
        Objects.requireNonNull(instance);
        this.owner = owner;
        this.cls = (Class<? extends T>) instance.getClass();
        this.clsName = cls.getName();
        this.instance = instance;
        this.parameters = initParameters(instance, cls, owner.getScenario());
    }

    /**
     * Each parameter takes its value from the instance's matching field; the peek runs only
     * because collect drives the stream.
     */
    private static List<ParameterEntity<?>> initParameters(Object instance, Class cls, Scenario scenario) {
        return ReflectionUtil.getFieldsWithAnnotation(cls, Parameter.class).stream()
                .map(field -> createParameterEntity(field, scenario))
                .peek(ExceptionUtil.rethrowConsumer(p -> ((ParameterEntity) p).setValue(p.getField().get(instance))))
                .collect(Collectors.toList());
    }

    /**
     * Builds parameters without reading any instance, so each holds only what its entity class and
     * the annotation properties give it.
     */
    public static List<ParameterEntity<?>> initParameters(Class cls, Scenario scenario) {
        return ReflectionUtil.getFieldsWithAnnotation(cls, Parameter.class).stream()
                .map(field -> createParameterEntity(field, scenario))
                .collect(Collectors.toList());
    }

    public static ParameterEntity<?> createParameterEntity(Field field, Scenario scenario) {
        Parameter annotation = field.getAnnotation(Parameter.class);
        // Made accessible so the stored Field can read private values in initParameters.
        field.setAccessible(true);
        ParameterEntity entity;
        // The editor type picks the entity subclass; kinds without a case, such as DateEditor or
        // None, fall to ParameterCommonEntity.
        switch (annotation.type()) {
            case DoubleEditor:
                entity = new ParameterDoubleEntity();
                break;
            case IntEditor:
                entity = new ParameterIntEntity();
                break;
            case StochasticDoubleEditor:
                entity = new ParameterValueGeneratorEntity();
                break;
            case StringEditor:
            case StringCombo:
                entity = new ParameterStringEntity();
                break;
            case DateNumberTable:
                entity = new ParameterDemandEntries();
                break;
            case ShippingScheduleTable:
                entity = new ParameterShipmentScheduleEntries();
                break;
            case VehicleNumberTable:
                entity = new ParameterVehicleNumberEntries();
                break;
            case SiteNumberTable:
                entity = new ParameterSiteNumberEntries();
                break;
            case MeasurementUnitVolumeEditor:
                entity = new ParameterMesurementUnitVolumeEntity();
                break;
            case MeasurementUnitTimeEditor:
                // Uses the scenario's default time unit when a scenario exists, else null.
                entity = new ParameterMesurementUnitTimeEntity(scenario != null ? scenario.getUnitConverter().getDefaultTimeUnit() : null);
                break;
            case FacilityCombo:
            case CustomerCombo:
            case SiteCombo:
            case FactoryCombo:
            case SourceCombo:
                entity = new ParameterIFacilityDataEntity();
                break;
            case PathCombo:
                entity = new ParameterPathDataEntity();
                break;
            case ProductCombo:
                entity = new ParameterProductEntity();
                break;
            case VehicleCombo:
                entity = new ParameterVehicleEntity();
                break;
            // If a switcher type is set.
            case SwitchEditor:
                entity = new ParameterCommonEntity();
                // Switch parameters start as false, set before the annotation properties are
                // applied.
                entity.setValue(false);
                break;
            default:
                entity = new ParameterCommonEntity();
        }
        entity.setField(field);
        entity.setFieldName(field.getName());
        entity.setPropertiesFromAnnotation(annotation);
        return entity;
    }

    /**
     * Owner may be null here, in which case time-unit parameters get no default unit.
     */
    public CustomType(Class<? extends T> cls, IGenericMultiCustomizedObject owner) {
        Objects.requireNonNull(cls);
        this.owner = owner;
        this.cls = cls;
        this.clsName = cls.getName();
        this.instance = null;
        this.parameters = initParameters(cls, owner != null ? owner.getScenario() : null);
    }

    public CustomType(Class<? extends T> cls, List<ParameterEntity<?>> unresolvedParameters, IGenericMultiCustomizedObject owner) {
        // Generated parameters are built and then replaced by the given list, which is used as is.
        this(cls, owner);
        this.parameters = unresolvedParameters;
    }

    public CustomType(String clsName, List<ParameterEntity<?>> unresolvedParameters, IGenericMultiCustomizedObject owner) {
        // Rejects a blank name; the type stays unresolved until setCls is called.
        if (StringUtilities.isEmpty(clsName))
            throw new IllegalStateException();
        this.owner = owner;
        this.cls = null;
        this.clsName = clsName;
        this.instance = null;
        this.parameters = unresolvedParameters;
    }

    public Long getId() {
        return id;
    }

    public String getClsName() {
        return clsName;
    }

    public String getClsSimpleName() {
        // E.g. "a.b.Foo" gives "Foo"; a name without dots is returned whole, and an empty type
        // gives "".
        return isEmpty() ? "" : clsName.contains(".") ? clsName.substring(clsName.lastIndexOf(".") + 1) : clsName;
    }

    public Class<? extends T> getCls() {
        return cls;
    }

    public T getInstance() {
        // Built on first call and reused; if building fails or the type is unresolved it stays
        // null, so the next call tries again.
        if (instance == null) {
            instance = getNewInstance();
        }
        return instance;
    }

    public T getNewInstance() {
        if (isEmpty() || !isResolved())
            return null;
        try {
            T instance = cls.newInstance();
            parameters.forEach(entity -> {
                String fieldName = entity.getFieldName();
                // A stored parameter named m3KmCost is written to the field costPerUnit instead.
                if (fieldName.equals("m3KmCost"))
                    fieldName = "costPerUnit";
                ReflectionUtil.setFieldValue(ReflectionUtil.getField(fieldName, cls), instance, entity.getValue());
            });
            return instance;
        } catch (Exception e) {
            // Any failure, in construction or in setting a field, is logged and yields null rather
            // than a partial instance.
            LOGGER.warn("Exception", e);
        }
        return null;
    }

    public List<ParameterEntity<?>> getParameters() {
        return parameters;
    }

    public Map<String, ParameterEntity<?>> getParametersAsMapByNames() {
        // Two parameters with the same field name make toMap throw IllegalStateException.
        return parameters.stream().collect(Collectors.toMap(p -> p.getFieldName(), p -> p));
    }

    public ParameterEntity<?> getParameter(String name) throws NoSuchElementException {
        // Throws NoSuchElementException when no parameter has that field name; with duplicates the
        // first match wins.
        return parameters.stream().filter(p -> p.getFieldName().equals(name)).findFirst().orElseThrow();
    }

    public IGenericMultiCustomizedObject getOwner() {
        return owner;
    }

    public void setOwner(IGenericMultiCustomizedObject owner) {
        this.owner = owner;
    }

    public void setCls(Class<? extends T> cls) {
        this.cls = cls;
    }

    public void reset() {
        // Drops the cached instance so the next getInstance rebuilds it from the current
        // parameters.
        this.instance = null;
    }

    public boolean isResolved() {
        return !isEmpty() && cls != null;
    }

    public boolean isEmpty() {
        return StringUtilities.isEmpty(clsName);
    }

    public CustomType<T> copy() {
        // The copy shares class, name and owner, gets copied parameters, and has no id or cached
        // instance.
        CustomType<T> clone = new CustomType<>();
        clone.cls = this.cls;
        clone.clsName = this.clsName;
        clone.owner = owner;
        clone.parameters = this.parameters.stream().map(ParameterEntity::copy).collect(Collectors.toList());
        return clone;
    }

    @Override
    public String toString() {
        // Picks one of three message formats, for empty, resolved and unresolved types; the last
        // two include the class name and the parameter list.
        return isEmpty() ? Messages.CustomType_empty_custom_type :
                isResolved() ?
                        MessageFormat.format(Messages.CustomType_toStringResolved, clsName, StringUtilities.toString(parameters)) :
                        MessageFormat.format(Messages.CustomType_toStringUnResolved, clsName, StringUtilities.toString(parameters));
    }

    public void setParameters(List<ParameterEntity<?>> parameters) {
        this.parameters = parameters;
    }
}
