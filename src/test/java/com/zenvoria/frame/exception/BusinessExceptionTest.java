/*
 * Checks how BusinessException cuts an error number and a message out of Oracle error text,
 * carries the number over from a wrapped BusinessException, and picks a message by language
 * number.
 */
package com.zenvoria.frame.exception;

import static org.junit.Assert.assertEquals;

import java.sql.SQLException;

import org.junit.Test;

public class BusinessExceptionTest {

    /**
     * The asserts below expect "ORA-E01", the text between "ORA-20001: " and "::", and "Bad input
     * ", the text from "::" up to the next "ORA-", trailing space included.
     */
    private static final String ORACLE = "ORA-20001: ORA-E01::Bad input ORA-06512: at line 5";

    @Test
    public void errorNumberAndMessageAreCutFromAnOracleText() {
        BusinessException e = new BusinessException(new SQLException(ORACLE));
        assertEquals("ORA-E01", e.errorNo);
        assertEquals("Bad input ", e.getMessage());
    }

    @Test
    public void errorNumberIsInheritedFromABusinessCause() {
        BusinessException cause = BusinessException.getBusinessException("E9", "inner");
        assertEquals("E9", new BusinessException("outer", cause).errorNo);
        assertEquals("E9", new BusinessException(cause).errorNo);
    }

    @Test
    public void languageMessageFallsBackToTheMessage() {
        // Message 1 is "one"; message 2 is blank and 9 lies past the four given, so both are
        // expected to fall back to the plain message.
        BusinessException e = BusinessException.getBusinessExceptionI18n(ORACLE, "one", " ", null, "four");
        assertEquals("one", e.getMessage("1"));
        assertEquals("Bad input ", e.getMessage("2"));
        assertEquals("Bad input ", e.getMessage("9"));
    }
}
