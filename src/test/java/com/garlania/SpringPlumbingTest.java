/*
 * Builds a real Spring context from TestBeans and checks that the library's components connect
 * through it. The first test checks that ContextHolder hands out the context's own beans and that
 * Cacher reaches the scenario preparer. It also checks that progress events reach listeners and
 * are dropped when no context is given. The second test covers small static helpers: Timer, the
 * SVG icon colouring, the property-name checks in PropertyConstants and the BannerType lookup.
 */
package com.garlania;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garlania.data.PropertyConstants;
import com.garlania.data.TestBeans;
import com.garlania.data.banner.BannerType;
import com.garlania.data.basic.location.Location;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.util.SVGIconUtilities;
import com.garlania.data.util.Timer;
import com.garlania.service.domain.util.ContextHolder;
import com.garlania.service.domain.util.cacher.Cacher;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.jupiter.api.Test;
import org.springframework.context.ApplicationListener;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

class SpringPlumbingTest {

    @Test
    void contextRunsTheProjectsComponentsAndDeliversProgressEvents() {
        // try-with-resources closes the context after the test, so no bean from it leaks into
        // other tests that read ContextHolder.
        try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(TestBeans.class)) {
            // Checks that ContextHolder is tied to this context: both lookups must return the very
            // same singleton.
            assertSame(context.getBean(Cacher.class), ContextHolder.getBean(Cacher.class));

            // Cacher gets its private prototype ScenarioCache from the context, which prepares the scenario.
            Scenario scenario = new Scenario();
            Location location = new Location(scenario);
            // Asking Cacher for the location's list has to build the scenario cache, and that is
            // the step that hands the scenario to the IScenarioPreparer bean.
            assertEquals(List.of(location), Cacher.getALocationList(location));
            // The match is by identity, not by equals, so the check passes only if the exact
            // scenario object was prepared.
            assertTrue(TestBeans.PREPARED.stream().anyMatch(s -> s == scenario));

            List<String> received = new ArrayList<>();
            // The listener is added after the context has started, so only the events published
            // below reach it; each one is recorded as message and info joined by a slash.
            context.addApplicationListener(new ApplicationListener<AlxInitializationProgressEvent>() {
                @Override
                public void onApplicationEvent(AlxInitializationProgressEvent event) {
                    received.add(event.getMessage() + "/" + event.getInfo());
                }
            });
            // All of the interface's methods are defaults, so an empty anonymous class is enough
            // to publish.
            IAlxInitializationProgressEventPublisher publisher = new IAlxInitializationProgressEventPublisher() {};
            publisher.publishInit(context, this, "Loading", "units");
            publisher.publishInit(context, this, "Ready");
            publisher.publishInit(null, this, "dropped");
            // "Ready/" shows that publishing without info sends an empty string, not null. The
            // null-context call sent nothing at all.
            assertEquals(List.of("Loading/units", "Ready/"), received);
        }
    }

    @Test
    void smallHelpers() throws IllegalAccessException {
        // Timer.time returns whatever the callable returns, here 42.
        assertEquals(42, Timer.time("answer", () -> 42));
        // Once time has finished the "answer" timer, ending it again gives 0.
        assertEquals(0, Timer.end("answer"));
        // A checked exception thrown by the timed callable comes out wrapped in a
        // RuntimeException, with the original kept as its cause.
        RuntimeException failure = assertThrows(RuntimeException.class,
                () -> Timer.time("io", (Callable<Object>) () -> { throw new IOException("disk"); }));
        assertInstanceOf(IOException.class, failure.getCause());

        // Every public field of SVGIconUtilities is read as a static SVG string, and colouring it
        // must give exactly one fill with the requested colour at alpha 1.
        for (Field field : SVGIconUtilities.class.getFields()) {
            String svg = SVGIconUtilities.getSVGWithColor((String) field.get(null), 0, 128, 255);
            // Splitting with limit -1 keeps empty trailing pieces, so the number of pieces minus
            // one is exactly the number of matches, even when the match is at the end.
            assertEquals(1, svg.split("fill=\"rgba\\(0, 128, 255, 1\\)\"", -1).length - 1, field.getName());
        }

        // The removed suffix matches in upper case, and isAddPropertyName rejects a lower-case
        // added suffix, so the suffix check is case-sensitive in that direction.
        assertTrue(PropertyConstants.isAddOrRemovePropertyName("sites_REMOVED", "sites"));
        assertFalse(PropertyConstants.isAddPropertyName("sites_added", "sites"));
        // contains asks whether the first argument is among the rest; a null first argument gives
        // false.
        assertTrue(PropertyConstants.contains(PropertyConstants.TYPE, PropertyConstants.ID, PropertyConstants.TYPE));
        assertFalse(PropertyConstants.contains(null, PropertyConstants.TYPE));

        // findByDescription compares with the lower-case description, so the constant's own name
        // does not find it.
        assertSame(BannerType.NEW_RELEASE, BannerType.findByDescription("new_release"));
        assertNull(BannerType.findByDescription("NEW_RELEASE"));
    }
}
