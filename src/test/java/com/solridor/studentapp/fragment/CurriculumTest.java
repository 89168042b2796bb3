/*
 * Follows the Curriculum tab from the course list to a course's modules and on to a module's
 * lessons. The local assertStarts checks the started activity and the ID passed in key_data, then
 * returns the intent so it can be opened in the same expression. Each screen loads its list and is
 * waited on before the next tap.
 */
package com.solridor.studentapp.fragment;

import android.content.Intent;

import com.solridor.studentapp.R;
import com.solridor.studentapp.StandInTest;
import com.solridor.studentapp.activity.CurriculumLessonActivity;
import com.solridor.studentapp.activity.CurriculumModuleActivity;
import com.solridor.studentapp.activity.HomeActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The Curriculum tab: the courses, then a course's modules and a module's lessons.
 */
public class CurriculumTest extends StandInTest {

    private static Intent assertStarts(Class<?> type, String key, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        assertEquals(key, intent.getStringExtra("key_data"));
        return intent;
    }

    @Test
    public void aCourseOpensItsModulesAndAModuleItsLessons() {
        HomeActivity home = signIn();
        click(home, R.id.curriculums);
        // Waiting for the second course ensures the list has loaded before the texts are checked.
        waitForText(home, "Sparring Strategy");
        for (String text : new String[]{"Taekwondo Foundations", "Stances, footwork and the basic kicks, lesson by lesson.",
                "Cost: 0", "Distance, timing and counters for intermediate students.", "Cost: 49"}) {
            assertTrue(text, shows(home, text));
        }

        clickText(home, "Taekwondo Foundations");
        CurriculumModuleActivity modules = open(assertStarts(CurriculumModuleActivity.class, "501", nextStarted(home)));
        waitForText(modules, "Basic kicks");
        clickText(modules, "Stances and footwork");
        // The lessons screen receives module 511, so it lists that module's stances but not the
        // kicks from the Basic kicks module.
        CurriculumLessonActivity lessons = open(assertStarts(CurriculumLessonActivity.class, "511", nextStarted(modules)));
        waitForText(lessons, "Front stance");
        assertTrue(shows(lessons, "Back stance"));
        assertFalse(shows(lessons, "Front snap kick"));
    }
}
