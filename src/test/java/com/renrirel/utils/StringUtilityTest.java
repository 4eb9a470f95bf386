package com.renrirel.utils;

import static org.junit.Assert.*;

import org.junit.Test;

public class StringUtilityTest {

    @Test(timeout = 5000)
    public void replaceStringReplacesEachMatchOnceAndKeepsTheSpaces() {
        assertEquals("1 and 1\nend", StringUtility.replaceString("one and one\nend", "one", "1"));
        assertEquals("aa b aa", StringUtility.replaceString("a b a", "a", "aa"));
        assertEquals("a b", StringUtility.replaceString("a b", "", "x"));
    }
}
