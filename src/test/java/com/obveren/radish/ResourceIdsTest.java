/*
 * Checks by reflection that each constant in every nested class of com.garvorio.R equals the
 * same-named constant in this package's R, then pins three ids to fixed numbers.
 */
package com.obveren.radish;

import org.junit.Test;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;

/** The numbers the code holds must be the ones aapt gives the resources (public.xml). */
public class ResourceIdsTest {

    @Test
    public void heldNumbersMatchTheGeneratedResources() throws Exception {
        for (Class<?> held : com.garvorio.R.class.getDeclaredClasses()) {
            // If a held nested class has no counterpart here, forName throws and the test fails.
            Class<?> generated = Class.forName(R.class.getName() + "$" + held.getSimpleName());
            for (Field f : held.getDeclaredFields()) {
                // getInt(null) reads static fields; the message names the mismatched constant.
                assertEquals(held.getSimpleName() + "." + f.getName(), f.getInt(null), generated.getField(f.getName()).getInt(null));
            }
        }
        assertEquals(2131624508, R.id.login);
        assertEquals(2131624513, R.id.register_login_portrait);
        assertEquals(2131624065, R.id.button);
    }
}
