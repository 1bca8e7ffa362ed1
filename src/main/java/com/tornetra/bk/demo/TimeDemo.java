/*
 * Groups many independent methods of five repeated shapes. Some return a new Date for the current
 * instant. Some wrap a checked Exception in a RuntimeException and throw it. Some read
 * System.currentTimeMillis several times and print which way the clock seemed to move. Static ones
 * ignore their String[] argument and print Hello, and the rest run an empty ten-step loop. No
 * method calls another, so they can be called alone or in any order; copies of a shape differ only
 * in name, a local variable's name or the loop's increment style.
 */
package com.tornetra.bk.demo;

import java.util.Date;

/**
 * Has no fields and only the implicit no-argument constructor, so instances carry no state between
 * calls.
 */
public class TimeDemo {
    /**
     * Each call builds a fresh Date set to the current system time in milliseconds, so two calls
     * give separate objects whose times may differ.
     */
    Date getDate0() {
        return new Date();
    }

    /**
     * Never returns normally: the checked Exception is caught at once and rethrown inside an
     * unchecked RuntimeException, so callers need no throws clause and reach the "Failed" message
     * through getCause().
     */
    void throwError1() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Prints exactly one of three lines, chosen by comparing later clock readings with t1.
     */
    void checkClock2() {
        long t1 = System.currentTimeMillis();
        // Each test reads the clock again, so the < test and the == test look at different
        // instants. With t1 = 1000, a second read of 1000 fails <, a third read of 1001 fails ==,
        // and the "moving forward" line prints. The first branch can fire because
        // currentTimeMillis follows the wall clock, which may be set back.
        if (System.currentTimeMillis() < t1) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == t1) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    /**
     * Same three-way clock test as checkClock2, using a variable named time, so its output can
     * differ between runs.
     */
    void checkClock3() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == time) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    /**
     * Returns a new mutable Date; calling setTime on it leaves dates from other calls unchanged.
     */
    Date getDate4() {
        return new Date();
    }

    /**
     * Static, with a main-like signature, but args is never read, so null or an empty array gives
     * the same output.
     */
    public static void printHello5(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Same wrap-and-rethrow shape: callers get a RuntimeException whose cause is an Exception with
     * message "Failed".
     */
    void throwError6() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The "stood still" branch prints only when two further reads land in the same millisecond as
     * the first.
     */
    void checkClock7() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == time) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void throwError8() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Output goes to System.out, followed by the platform line separator.
     */
    public static void printHello9(String[] args) {
        System.out.println("Hello");
    }

    /**
     * The returned Date reflects the instant of this call, not when the object was created.
     */
    Date getDate10() {
        return new Date();
    }

    /**
     * The semicolon is the whole loop body, so i counts 0 to 9 and the method ends with no effect
     * beyond the time spent.
     */
    void emptyLoop11() {
        for (int i = 0; i < 10; i++) ;
    }

    void throwError12() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Any caller sees only RuntimeException; the checked Exception survives as its cause.
     */
    void throwError13() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Makes two or three currentTimeMillis calls; the third happens only when the second read is
     * not below time.
     */
    void checkClock14() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == time) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    public static void printHello15(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Wraps and rethrows like throwError1; nothing after the catch can run.
     */
    void throwError16() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same static greeting; it can be called without an instance.
     */
    public static void printHello17(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Each call allocates a new Date, even when two calls fall in the same millisecond.
     */
    Date getDate18() {
        return new Date();
    }

    Date getDate19() {
        return new Date();
    }

    /**
     * Same clock check; a backward clock adjustment between reads selects the first message.
     */
    void checkClock21() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == time) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void checkClock22() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == time) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    /**
     * The throw inside try exists only to be caught and wrapped on the next step.
     */
    void throwError23() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date getDate24() {
        return new Date();
    }

    Date getDate25() {
        return new Date();
    }

    /**
     * Prints the same fixed text on every call.
     */
    public static void printHello26(String[] args) {
        System.out.println("Hello");
    }

    void throwError27() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwError28() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns the current instant as a Date.
     */
    Date getDate29() {
        return new Date();
    }

    public static void printHello30(String[] args) {
        System.out.println("Hello");
    }

    public static void printHello31(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Same empty loop with counter x; the counter's name changes nothing observable.
     */
    void emptyLoop32() {
        for (int x = 0; x < 10; x++) ;
    }

    void checkClock33() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == time) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    /**
     * Fixed bound of 10, so running time does not depend on any input.
     */
    void emptyLoop34() {
        for (int i = 0; i < 10; i++) ;
    }

    void emptyLoop35() {
        for (int j = 0; j < 10; j++) ;
    }

    Date getDate36() {
        return new Date();
    }

    /**
     * Uses pre-increment ++i, whose value is discarded in the update clause, so it still runs
     * exactly 10 times like the i++ copies.
     */
    void emptyLoop37() {
        for (int i = 0; i < 10; ++i) ;
    }

    public static void printHello38(String[] args) {
        System.out.println("Hello");
    }

    void throwError39() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date getDate40() {
        return new Date();
    }

    /**
     * Stores the first reading as startTime; behaves the same as the other clock checks.
     */
    void checkClock41() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == startTime) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    Date getDate42() {
        return new Date();
    }

    void throwError43() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date getDate44() {
        return new Date();
    }

    /**
     * Static copy of printHello5.
     */
    public static void printHello45(String[] args) {
        System.out.println("Hello");
    }

    Date getDate46() {
        return new Date();
    }

    void checkClock47() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == time) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    /**
     * Reads the clock up to three times and prints one line.
     */
    void checkClock48() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == time) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void emptyLoop49() {
        for (int x = 0; x < 10; x++) ;
    }

    void emptyLoop50() {
        for (int x = 0; x < 10; x++) ;
    }

    void emptyLoop51() {
        for (int i = 0; i < 10; i++) ;
    }

    void emptyLoop52() {
        for (int i = 0; i < 10; i++) ;
    }

    void checkClock53() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == time) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    public static void printHello54(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Always ends by throwing RuntimeException with the original Exception as its cause.
     */
    void throwError55() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void emptyLoop56() {
        for (int i = 0; i < 10; i++) ;
    }

    public static void printHello57(String[] args) {
        System.out.println("Hello");
    }

    void emptyLoop58() {
        for (int i = 0; i < 10; i++) ;
    }

    void throwError59() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * var infers int from the literal 0, so this loop matches the int copies.
     */
    void emptyLoop60() {
        for (var i = 0; i < 10; i++) ;
    }

    void throwError61() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwError62() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printHello63(String[] args) {
        System.out.println("Hello");
    }

    public static void printHello64(String[] args) {
        System.out.println("Hello");
    }

    Date getDate65() {
        return new Date();
    }

    Date getDate66() {
        return new Date();
    }

    /**
     * Same three-branch clock comparison against the first reading.
     */
    void checkClock67() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == time) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void throwError68() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void emptyLoop69() {
        for (int i = 0; i < 10; i++) ;
    }

    Date getDate70() {
        return new Date();
    }

    public static void printHello71(String[] args) {
        System.out.println("Hello");
    }

    void throwError72() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date getDate73() {
        return new Date();
    }

    /**
     * The result depends only on the system clock, never on object state.
     */
    void checkClock74() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == time) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    public static void printHello75(String[] args) {
        System.out.println("Hello");
    }

    Date getDate76() {
        return new Date();
    }

    void throwError77() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClock78() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == time) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    Date getDate79() {
        return new Date();
    }

    /**
     * Ignores args and prints Hello.
     */
    public static void printHello80(String[] args) {
        System.out.println("Hello");
    }

    public static void printHello81(String[] args) {
        System.out.println("Hello");
    }

    void throwError82() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Another copy of the clock comparison; the chosen line can vary from call to call.
     */
    void checkClock83() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == time) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    Date getDate84() {
        return new Date();
    }

    Date getDate85() {
        return new Date();
    }

    /**
     * Same wrap-and-rethrow shape with message "Failed".
     */
    void throwError86() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwError87() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwError88() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClock89() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == time) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void checkClock90() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == time) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    /**
     * Empty loop over x from 0 to 9.
     */
    void emptyLoop91() {
        for (int x = 0; x < 10; x++) ;
    }

    void emptyLoop92() {
        for (int x = 0; x < 10; x++) ;
    }

    void emptyLoop93() {
        for (int i = 0; i < 10; i++) ;
    }

    void emptyLoop94() {
        for (int i = 0; i < 10; i++) ;
    }

    void checkClock95() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == time) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    /**
     * The catch rethrows at once, so the method has no path that completes normally.
     */
    void throwError96() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwError97() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwError98() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void emptyLoop99() {
        for (int i = 0; i < 10; i++) ;
    }

    /**
     * Placed last in the class despite its lower number; like the other empty loops it takes no
     * arguments and returns nothing.
     */
    void emptyLoop20() {
        for (int i = 0; i < 10; i++) ;
    }
}
