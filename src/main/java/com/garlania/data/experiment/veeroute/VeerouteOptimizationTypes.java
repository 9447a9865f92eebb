/*
 * Maps the user-facing names of route optimization types to the constant strings used for them,
 * through one lazily created shared instance. The first getInstance call builds the instance and a
 * list of three (display name, constant) pairs, with display names taken from Messages. The two
 * lookup methods search that list in either direction and fall back to its first pair when nothing
 * matches. Only three of the declared constants are in the list.
 */
package com.garlania.data.experiment.veeroute;

import com.garlania.data.resource.Messages;
import com.garlania.data.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class VeerouteOptimizationTypes
{

    public static final  String OPTIMIZE_TRANSPORTS_CONST_NAME     = "optimize_transports";
    public static final  String MONEY_CONST_NAME                   = "optimize_money";
    public static final  String OPTIMIZE_DISTANCE_CONST_NAME       = "optimize_distance";
    public static final  String CARS_THEN_DISTANCE_CONST_NAME      = "optimize_cars_then_distance";
    public static final  String CUSTOM_CONFIG_2                    = "custom_config_2";

    public static final String VISUAL_GROUPPING = "visual_groupping";


    private static VeerouteOptimizationTypes INSTANCE;

    /**
     * Pairs are (display name, constant). The list stays empty until the first getInstance call
     * replaces it with the three-entry list, so the lookups only make sense through an instance.
     */
    private static List<Pair<String,String>> availableOptimizationTypes = new ArrayList<Pair<String,String>>();

    private VeerouteOptimizationTypes ()
    {
    }

    public static VeerouteOptimizationTypes getInstance()
    {
        if ( INSTANCE == null )
        {
            initTypes();
        }
        return INSTANCE;
    }

    private static void initTypes()
    {
        INSTANCE = new VeerouteOptimizationTypes();
        // Order matters: index 0, cars then distance, is the fallback for both lookup methods, and
        // the display list keeps this order.
        List<Pair<String,String>> types = new ArrayList<Pair<String,String>>()
        {{
            add(new Pair<String,String>(Messages.VeerouteOptimizationType_OPTIMIZE_CARS_THEN_DISTANCE,         CARS_THEN_DISTANCE_CONST_NAME));
            add(new Pair<String,String>(Messages.VeerouteOptimizationType_OPTIMIZE_MONEY,         MONEY_CONST_NAME));
            add(new Pair<String,String>(Messages.VeerouteOptimizationType_OPTIMIZE_DISTANCE,        OPTIMIZE_DISTANCE_CONST_NAME));
        }};
        setAvailableOptimizationTypes(types);
    }

    private static void setAvailableOptimizationTypes(List<Pair<String,String>> availableOptimizationTypes)
    {
        VeerouteOptimizationTypes.availableOptimizationTypes = availableOptimizationTypes;
    }

    public List<String> getDisplayTypesList()
    {
        return availableOptimizationTypes.stream().map(pair -> pair.getFirst()).collect(Collectors.toList());
    }

    public String getConstantByDisplayName(String displayName)
    {
        // A display name that matches no pair, or null, gives CARS_THEN_DISTANCE_CONST_NAME,
        // because orElse picks index 0.
        return availableOptimizationTypes.stream().filter(p -> p.getFirst().equals(displayName)).findAny().orElse(availableOptimizationTypes.get(0)).getSecond();
    }

    public String getDisplayNameByConstant(String constantName)
    {
        // A constant outside the list, such as OPTIMIZE_TRANSPORTS_CONST_NAME, gives the
        // cars-then-distance display name through the same index-0 fallback.
        return availableOptimizationTypes.stream().filter(p -> p.getSecond().equals(constantName)).findAny().orElse(availableOptimizationTypes.get(0)).getFirst();
    }



}
