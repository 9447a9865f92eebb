/*
 * Runs the library end to end against a database. A Spring context gets the user settings, message
 * and scenario preparer beans before it scans and refreshes, and then a JPA EntityManagerFactory
 * is opened for the garlania persistence unit. save commits a scenario with units, products, a
 * period, locations, a DC, two customers and one costed path, and main loads it again by id in a
 * new EntityManager after emptying the shared cache. The loaded scenario goes through prepare
 * before it is used for unit conversion, path lookup, costing and user-aware output, and the
 * factory and the context are closed in finally blocks whatever fails.
 */
package com.garlania.example;

import com.garlania.data.IPersistable;
import com.garlania.data.auth.UserSettings;
import com.garlania.data.basic.facility.CustomerData;
import com.garlania.data.basic.facility.DCData;
import com.garlania.data.basic.location.Location;
import com.garlania.data.basic.product.Product;
import com.garlania.data.basic.transportation.IRouteProvider;
import com.garlania.data.basic.units.MeasurementUnit;
import com.garlania.data.basic.units.MeasurementUnitType;
import com.garlania.data.basic.units.MeasurementUnitsConversionRule;
import com.garlania.data.basic.units.ScenarioUnitConverter;
import com.garlania.data.no.period.TimePeriod;
import com.garlania.data.scenario.IScenarioPreparer;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.scenario.ScenarioType;
import com.garlania.data.scenario.ScenarioVersion;
import com.garlania.data.simulation.path.ITransportationCostCalculator;
import com.garlania.data.simulation.path.PathData;
import com.garlania.data.simulation.path.calculator.TransportationCostCalculatorDistance;
import com.garlania.data.util.IUserAwareMessageProvider;
import com.garlania.data.util.IUserSettingsProvider;
import com.garlania.data.util.ScenarioUtilities;
import com.garlania.service.domain.util.UserAwareFormatters;
import com.garlania.stubs.GreatCircleRouteProvider;

import jakarta.persistence.EntityManager;
import jakarta.persistence.EntityManagerFactory;
import jakarta.persistence.Persistence;

import java.text.MessageFormat;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * The README example: the library used as its server uses it. It hands in its beans, saves a small
 * scenario and reads it back, converts a quantity, finds a path through the Cacher with the route
 * provider from stubs/, costs it and prints the results for a user. Database settings: garlania.db.url,
 * garlania.db.user and garlania.db.password (system properties, localhost defaults).
 */
public final class ReadmeExample {

    /** The server's message texts, by key. */
    private static final Map<String, String> MESSAGES = Map.of(
            "example.path", "Path {0}: {1} km, {2} EUR per truck");

    /**
     * Holds only static methods, so it is never instantiated.
     */
    private ReadmeExample() {
    }

    public static void main(String[] args) {
        AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext();
        // Every user name gets the same settings: comma as fraction separator, point for grouping
        // and at most 2 fraction digits, which shape the last line printed.
        context.registerBean(IUserSettingsProvider.class, () -> userName -> UserSettings.builder()
                .fractionSeparator("comma").thousandSeparator("point").maxFractionDigits(2).build());
        context.registerBean(IUserAwareMessageProvider.class, MessageProvider::new);
        // The preparer is a lambda that hands back prepare as the bean; main fetches it again
        // after loading.
        context.registerBean(IScenarioPreparer.class, () -> ReadmeExample::prepare);
        // Scanning and then refresh create the library's own components, with the three beans
        // above already registered.
        context.scan("com.garlania");
        context.refresh();
        // The map's JDBC entries override the persistence unit's connection settings, each read
        // from a system property with a local default.
        EntityManagerFactory emf = Persistence.createEntityManagerFactory("garlania", Map.of(
                "jakarta.persistence.jdbc.url", System.getProperty("garlania.db.url", "jdbc:postgresql://localhost:5432/garlania"),
                "jakarta.persistence.jdbc.user", System.getProperty("garlania.db.user", "garlania"),
                "jakarta.persistence.jdbc.password", System.getProperty("garlania.db.password", "garlania"),
                // Only errors: on a database that has the tables already, schema generation warns of each one.
                "eclipselink.logging.level", "SEVERE"));
        try {
            // save commits in its own EntityManager and hands back only the id.
            long id = save(emf);
            // Read back from the database, not from the objects just saved.
            emf.getCache().evictAll();
            EntityManager em = emf.createEntityManager();
            try {
                // em.find gives a managed Scenario whose lists are loaded from the database in
                // this EntityManager.
                Scenario scenario = em.find(Scenario.class, id);
                // Preparing must come before any use: it readies the unit converter and resolves
                // each path's calculator class, and the conversion and costing below rely on both.
                context.getBean(IScenarioPreparer.class).prepareScenario(scenario);
                System.out.println("Read back: " + scenario.getName() + " with products " + names(scenario.getProducts())
                        + ", DC " + names(scenario.getDcs()) + ", customers " + names(scenario.getCustomers()));

                Product chairs = scenario.getProducts().getFirst();
                MeasurementUnit pallet = scenario.getMeasurementUnits().get(1);
                // The chairsPerPallet rule saved below, with coefficients 40 and 1, is what links
                // the chairs product to the pallet unit here.
                System.out.println("120 chairs = " + scenario.getUnitConverter().convertUnits(120, chairs, pallet) + " pallets");

                // One route provider instance is passed to the path lookup and to both cost calls,
                // so all of them use the same distances.
                IRouteProvider routes = new GreatCircleRouteProvider();
                DCData dc = scenario.getDcs().getFirst();
                CustomerData customer = scenario.getCustomers().getFirst();
                // getFirst throws NoSuchElementException when no path matches the DC, the customer
                // and the period.
                PathData path = ScenarioUtilities.getPaths(scenario, dc, customer, scenario.getPeriods().getFirst(), routes).getFirst();
                double km = path.calculateExpectedTravelDistanceKM(routes, dc, customer);
                // Priced for one vehicle by the TransportationCostCalculatorDistance stored with
                // the path in save, set to kmCost 1.2 and fixedCost 80.
                double cost = path.calculateVehicleFlowExpectedCost(1, routes, dc, customer);
                System.out.println("Path " + path.getName() + ": " + km + " km, " + cost + " EUR per truck");

                // From here on the formatters and messages use this user's settings; the provider
                // above gives every name the same ones.
                UserAwareFormatters.setUsername("anna");
                // The pattern comes from MessageProvider, and the two numbers are passed as
                // strings already formatted with the user's comma and point separators, so
                // MessageFormat inserts them as they are.
                System.out.println("For anna: " + UserAwareFormatters.getMessage("example.path", path.getName(),
                        UserAwareFormatters.format(km), UserAwareFormatters.format(cost)));
            } finally {
                em.close();
            }
        } finally {
            // The factory is closed before the context, and both sit in finally blocks so that a
            // failed save or read still releases them.
            emf.close();
            context.close();
        }
    }

    /**
     * What the server does with a loaded scenario: readies its unit converter (there are no
     * project-wide rules here) and finds its paths' cost calculator classes by their stored names.
     */
    private static void prepare(Scenario scenario) {
        // The converter is readied first, and its conversions graph is then built on it.
        scenario.initUnitConverter();
        scenario.getUnitConverter().initConversionsGraph(List.of());
        for (PathData path : scenario.getPathDatas()) {
            try {
                // Only the class name survives loading: Class.forName loads the class, and
                // asSubclass throws ClassCastException if it does not implement
                // ITransportationCostCalculator.
                path.getCustomType().setCls(Class.forName(path.getCustomType().getClsName()).asSubclass(ITransportationCostCalculator.class));
            } catch (ClassNotFoundException e) {
                // A missing calculator class leaves the path without a way to be costed, so it
                // ends prepareScenario with an unchecked exception.
                throw new IllegalStateException(e);
            }
        }
    }

    /** Saves the scenario in one transaction and gives its id. */
    private static long save(EntityManagerFactory emf) {
        EntityManager em = emf.createEntityManager();
        try {
            // Everything below runs in one transaction; the finally only closes the EntityManager,
            // so a failure before commit leaves nothing committed.
            em.getTransaction().begin();
            Scenario scenario = new Scenario();
            scenario.setName("Example");
            scenario.setType(ScenarioType.SIM);
            scenario.setCreationDate(OffsetDateTime.now());
            scenario.setScenarioVersion(ScenarioVersion.getLastExportVersion());
            scenario.setUnitConverter(new ScenarioUnitConverter());
            scenario.setPeriods(new ArrayList<>());
            // The scenario is persisted before its parts, each of which takes it in its
            // constructor.
            em.persist(scenario);
            MeasurementUnit pcs = new MeasurementUnit(scenario);
            pcs.setName("pcs");
            pcs.setUnitType(MeasurementUnitType.Pcs);
            MeasurementUnit pallet = new MeasurementUnit(scenario);
            pallet.setName("pallet");
            pallet.setUnitType(MeasurementUnitType.Custom);
            scenario.getUnitConverter().setDefaultProductUnit(pcs);
            Product chairs = new Product(scenario);
            chairs.setName("Chairs");
            Product tables = new Product(scenario);
            tables.setName("Tables");
            MeasurementUnitsConversionRule chairsPerPallet = new MeasurementUnitsConversionRule(scenario);
            chairsPerPallet.setProduct(chairs);
            chairsPerPallet.setUnitTo(pallet);
            chairsPerPallet.setCoefficientFrom(40);
            chairsPerPallet.setCoefficientTo(1);

            TimePeriod year = new TimePeriod(scenario);
            year.setName("2025");
            year.setStartDate(LocalDate.of(2025, 1, 1));
            year.setEndDate(LocalDate.of(2025, 12, 31));

            // Coordinates are given as latitude then longitude, the points the great-circle route
            // provider measures between.
            Location hamburg = new Location(scenario, 53.5511, 9.9937);
            hamburg.setName("Hamburg");
            Location berlin = new Location(scenario, 52.52, 13.405);
            berlin.setName("Berlin");
            Location munich = new Location(scenario, 48.1372, 11.5756);
            munich.setName("Munich");
            DCData dc = new DCData(scenario);
            dc.setName("DC Hamburg");
            dc.setLocation(hamburg);
            CustomerData shopBerlin = new CustomerData(scenario);
            shopBerlin.setName("Shop Berlin");
            shopBerlin.setLocation(berlin);
            CustomerData shopMunich = new CustomerData(scenario);
            shopMunich.setName("Shop Munich");
            shopMunich.setLocation(munich);

            // Only Hamburg to Berlin gets a path; no path is stored for Munich.
            PathData path = new PathData(scenario);
            path.setName("Hamburg-Berlin");
            path.setFrom(hamburg);
            path.setTo(berlin);
            TransportationCostCalculatorDistance calculator = new TransportationCostCalculatorDistance();
            calculator.setKmCost(1.2);
            calculator.setFixedCost(80);
            // prepare later sets the calculator class again from its stored name once the path has
            // been loaded.
            path.setCustomTypeInstance(calculator);
            // The remaining entities are persisted in this order inside the same transaction,
            // after the scenario they refer to.
            List.of(pcs, pallet, chairs, tables, chairsPerPallet, year, hamburg, berlin, munich, dc, shopBerlin,
                    shopMunich, path).forEach(em::persist);
            em.getTransaction().commit();
            // The id is read after commit, by which point the provider has assigned it.
            return scenario.getId();
        } finally {
            em.close();
        }
    }

    private static List<String> names(List<? extends IPersistable> objects) {
        // Works for any list of IPersistable, so products, DCs and customers all print by name.
        return objects.stream().map(IPersistable::getName).toList();
    }

    /** The server's messages: {@link MessageFormat} patterns in the user's locale; an unknown key gives the key. */
    private static final class MessageProvider implements IUserAwareMessageProvider {

        @Override
        public Map<String, String> getMessages(Locale locale) {
            return MESSAGES;
        }

        @Override
        public String getMessage(String id, Locale locale) {
            // An empty argument array still goes through MessageFormat, so the pattern's quoting
            // rules apply even without placeholders.
            return getMessage(id, new Object[0], locale);
        }

        @Override
        public String getMessage(String id, Object[] values, Locale locale) {
            // An unknown id becomes its own pattern; the locale only affects arguments that
            // MessageFormat formats itself, such as numbers.
            return new MessageFormat(MESSAGES.getOrDefault(id, id), locale).format(values);
        }
    }
}
