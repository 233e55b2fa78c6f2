/*
 * Marker annotation with no members, recorded in class files but not kept for runtime reflection.
 */
package com.velralio.comp_service.applike;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface RegisterCompManual {
}
