/**
 * Stand-in for Fragmentation's ExceptionHandler (me.yokeyword.fragmentation, library not served for
 * the support library): receives the exceptions that a fragment transaction would have thrown.
 */
package me.yokeyword.fragmentation.helper;

public interface ExceptionHandler {
    void onException(Exception e);
}
