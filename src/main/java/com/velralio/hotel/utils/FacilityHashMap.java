package com.velralio.hotel.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 设施图标: facility type to icon resource. A type missing from a map is not shown; no icon
 * set ships with this build, so the maps start empty and the detail page lists no icon facilities.
 */
public class FacilityHashMap {
    /** icons of the grade-style facility list */
    public static final Map<String, Integer> GRADE_ICONS = new HashMap<String, Integer>();
    /** icons of the default facility list */
    public static final Map<String, Integer> DEFAULT_ICONS = new HashMap<String, Integer>();
    /** icons of the facility summary rows, by type id */
    public static final Map<String, Integer> typeIconMap = new HashMap<String, Integer>();
}
