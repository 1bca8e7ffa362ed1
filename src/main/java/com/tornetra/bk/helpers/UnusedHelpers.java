/*
 * Groups standalone helper methods that hold no state, and none of them calls another. There are
 * static methods that print "Hello", instance methods that return a fresh current-time Date, and
 * methods that compare clock readings and print which way time moved. Others throw a checked
 * Exception wrapped in a RuntimeException, or count to ten with an empty loop body. Each family
 * repeats the same body under numbered names, so a change to one copy leaves the others as they
 * were.
 */
package com.tornetra.bk.helpers;

import java.util.Date;

/**
 * The class declares no fields and no constructor, so the default no-arg constructor is the only
 * way to get an instance for the non-static methods.
 */
public class UnusedHelpers {

    /**
     * This method is static, so it can be called without an instance. It ignores args entirely,
     * even when args is null, and writes "Hello" plus the line separator to System.out. Its name
     * is not main, so the JVM never uses it as an entry point despite the matching parameter list.
     */
    public static void printGreeting1 (String[] args) {
        System.out.println("Hello");
    }

    /**
     * Each call builds a new Date set to the current time, so two calls give separate objects.
     * Mutating one, for example with setTime(0), leaves the other unchanged.
     */
    Date dateProvider1 () {
        return new Date ();
    }

    /**
     * Same as dateProvider1: a new Date per call, never cached.
     */
    Date dateProvider2 () {
        return new Date ();
    }

    /**
     * Takes one clock reading as start, compares later readings against it, and prints exactly one
     * of three messages.
     */
    void timeOrderCheck1 () {
        // This is wall-clock time, so the first branch is taken only if the system clock is set
        // back between readings.
        long start = System.currentTimeMillis();
        // Each condition calls currentTimeMillis again, so the == test reads a newer value than
        // the < test. For example, with start at 1000, a first re-read of 1000 fails the < test,
        // then a second read of 1001 fails the == test and the else branch prints.
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        }
        else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        }
        else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Never returns normally: the checked Exception is caught at once and rethrown inside an
     * unchecked RuntimeException, so the method needs no throws clause. The wrapper's
     * getCause().getMessage() is "Failed", and its own getMessage() is the cause's toString(),
     * "java.lang.Exception: Failed".
     */
    void failAndWrap1 () {
        try {
            throw new Exception ("Failed");
        } catch (Exception e){
            // Passing e as the cause keeps its stack trace in the exception chain.
            throw new RuntimeException(e);
        }
    }

    /**
     * Another fresh current-time Date per call, as in dateProvider1.
     */
    Date dateProvider3 () {
        return new Date ();
    }

    /**
     * Always throws a RuntimeException whose cause carries the message "Failed", as failAndWrap1
     * does.
     */
    void failAndWrap2 () {
        try {
            throw new Exception ("Failed");
        } catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns a newly allocated Date for the moment of the call, and the caller owns that object.
     */
    Date dateProvider4 () {
        return new Date ();
    }

    /**
     * Same throw-and-wrap as failAndWrap1; a caller catching RuntimeException finds the checked
     * Exception as its cause.
     */
    void failAndWrap3 () {
        try {
            throw new Exception ("Failed");
        } catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    /**
     * Same three-way clock comparison as timeOrderCheck1, with the clock re-read in each
     * condition.
     */
    void timeOrderCheck2 () {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        }
        else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        }
        else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Fresh Date per call, as in dateProvider1.
     */
    Date dateProvider5 () {
        return new Date ();
    }

    /**
     * Never returns normally; it throws as failAndWrap1 does.
     */
    void failAndWrap4 () {
        try {
            throw new Exception ("Failed");
        } catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    /**
     * Prints one of three messages, as timeOrderCheck1 does.
     */
    void timeOrderCheck3 () {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        }
        else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        }
        else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Static, like printGreeting1: prints "Hello" and ignores args.
     */
    public static void printGreeting2 (String[] args) {
        System.out.println("Hello");
    }

    /**
     * Same clock comparison as timeOrderCheck1.
     */
    void timeOrderCheck4 () {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        }
        else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        }
        else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Always ends with the wrapped "Failed" exception.
     */
    void failAndWrap5 () {
        try {
            throw new Exception ("Failed");
        } catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    /**
     * Same wrapped throw as failAndWrap1.
     */
    void failAndWrap6 () {
        try {
            throw new Exception ("Failed");
        } catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    /**
     * Prints "Hello"; args may be anything, including null.
     */
    public static void printGreeting3 (String[] args) {
        System.out.println("Hello");
    }

    /**
     * Re-reads the clock per branch, as timeOrderCheck1 does.
     */
    void timeOrderCheck5 () {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        }
        else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        }
        else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Same three-way clock check as timeOrderCheck1.
     */
    void timeOrderCheck6 () {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        }
        else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        }
        else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * New Date on every call.
     */
    Date dateProvider6 () {
        return new Date ();
    }

    /**
     * New Date on every call, never shared.
     */
    Date dateProvider7 () {
        return new Date ();
    }

    /**
     * One of three clock messages, as in timeOrderCheck1.
     */
    void timeOrderCheck7 () {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        }
        else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        }
        else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Fresh current-time Date per call.
     */
    Date dateProvider8 () {
        return new Date ();
    }

    /**
     * Fresh current-time Date per call.
     */
    Date dateProvider9 () {
        return new Date ();
    }

    /**
     * Static "Hello" printer; args is unused.
     */
    public static void printGreeting4 (String[] args) {
        System.out.println("Hello");
    }

    /**
     * Same clock comparison as timeOrderCheck1.
     */
    void timeOrderCheck8 () {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        }
        else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        }
        else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Prints "Hello" to System.out; args is ignored.
     */
    public static void printGreeting5 (String[] args) {
        System.out.println("Hello");
    }

    /**
     * New Date holding the time of the call.
     */
    Date dateProvider10 () {
        return new Date ();
    }

    /**
     * Counts x from 0 to 9 with an empty body, ten iterations, then returns. It touches no field
     * and prints nothing.
     */
    void idleLoop7 () {
        for (int x = 0; x < 10; x++) {
        }
    }

    /**
     * Same ten-iteration empty loop as idleLoop7.
     */
    void idleLoop14 () {
        for (int x = 0; x < 10; x++) {
        }
    }

    /**
     * Throws the wrapped "Failed" exception, as failAndWrap1 does.
     */
    void failAndWrap7 () {
        try {
            throw new Exception ("Failed");
        } catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    /**
     * Same clock comparison as timeOrderCheck1.
     */
    void timeOrderCheck9 () {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        }
        else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        }
        else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Fresh Date per call.
     */
    Date dateProvider11 () {
        return new Date ();
    }

    /**
     * Fresh Date per call.
     */
    Date dateProvider12 () {
        return new Date ();
    }

    /**
     * Fresh Date per call.
     */
    Date dateProvider13 () {
        return new Date ();
    }

    /**
     * Static "Hello" printer, as printGreeting1.
     */
    public static void printGreeting6 (String[] args) {
        System.out.println("Hello");
    }

    /**
     * Never returns; it throws as failAndWrap1 does.
     */
    void failAndWrap8 () {
        try {
            throw new Exception ("Failed");
        } catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    /**
     * Prints one of three clock messages.
     */
    void timeOrderCheck10 () {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        }
        else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        }
        else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Same wrapped throw as failAndWrap1.
     */
    void failAndWrap9 () {
        try {
            throw new Exception ("Failed");
        } catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    /**
     * Same wrapped throw as failAndWrap1.
     */
    void failAndWrap10 () {
        try {
            throw new Exception ("Failed");
        } catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    /**
     * Same wrapped throw as failAndWrap1.
     */
    void failAndWrap11 () {
        try {
            throw new Exception ("Failed");
        } catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    /**
     * Prints "Hello" and ignores args.
     */
    public static void printGreeting7 (String[] args) {
        System.out.println("Hello");
    }

    /**
     * New Date for the time of the call.
     */
    Date dateProvider14 () {
        return new Date ();
    }

    /**
     * Always throws a RuntimeException caused by "Failed".
     */
    void failAndWrap12 () {
        try {
            throw new Exception ("Failed");
        } catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    /**
     * Prints "Hello" and ignores args.
     */
    public static void printGreeting8 (String[] args) {
        System.out.println("Hello");
    }

    /**
     * Same wrapped throw as failAndWrap1.
     */
    void failAndWrap13 () {
        try {
            throw new Exception ("Failed");
        } catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    /**
     * Same wrapped throw as failAndWrap1.
     */
    void failAndWrap14 () {
        try {
            throw new Exception ("Failed");
        } catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    /**
     * Same wrapped throw as failAndWrap1.
     */
    void failAndWrap15 () {
        try {
            throw new Exception ("Failed");
        } catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    /**
     * Same clock comparison as timeOrderCheck1.
     */
    void timeOrderCheck11 () {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        }
        else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        }
        else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Static "Hello" printer.
     */
    public static void printGreeting9 (String[] args) {
        System.out.println("Hello");
    }

    /**
     * Never returns normally; the cause message is "Failed".
     */
    void failAndWrap16 () {
        try {
            throw new Exception ("Failed");
        } catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    /**
     * Static "Hello" printer.
     */
    public static void printGreeting10 (String[] args) {
        System.out.println("Hello");
    }

    /**
     * Same wrapped throw as failAndWrap1.
     */
    void failAndWrap17 () {
        try {
            throw new Exception ("Failed");
        } catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    /**
     * Prints one of three clock messages, as timeOrderCheck1 does.
     */
    void timeOrderCheck12 () {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        }
        else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        }
        else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Prints "Hello"; args is unused.
     */
    public static void printGreeting11 (String[] args) {
        System.out.println("Hello");
    }

    /**
     * Same wrapped throw as failAndWrap1.
     */
    void failAndWrap18 () {
        try {
            throw new Exception ("Failed");
        } catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    /**
     * Same wrapped throw as failAndWrap1.
     */
    void failAndWrap19 () {
        try {
            throw new Exception ("Failed");
        } catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    /**
     * Same wrapped throw as failAndWrap1.
     */
    void failAndWrap20 () {
        try {
            throw new Exception ("Failed");
        } catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    /**
     * Prints "Hello"; args is unused.
     */
    public static void printGreeting12 (String[] args) {
        System.out.println("Hello");
    }

    /**
     * Same wrapped throw as failAndWrap1.
     */
    void failAndWrap21 () {
        try {
            throw new Exception ("Failed");
        } catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    /**
     * Same wrapped throw as failAndWrap1.
     */
    void failAndWrap22 () {
        try {
            throw new Exception ("Failed");
        } catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    /**
     * Same wrapped throw as failAndWrap1.
     */
    void failAndWrap23 () {
        try {
            throw new Exception ("Failed");
        } catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    /**
     * Fresh Date per call.
     */
    Date dateProvider15 () {
        return new Date ();
    }

    /**
     * Static "Hello" printer.
     */
    public static void printGreeting13 (String[] args) {
        System.out.println("Hello");
    }

    /**
     * Always throws the wrapped "Failed" exception.
     */
    void failAndWrap24 () {
        try {
            throw new Exception ("Failed");
        } catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    /**
     * Static "Hello" printer.
     */
    public static void printGreeting14 (String[] args) {
        System.out.println("Hello");
    }

    /**
     * Fresh Date per call.
     */
    Date dateProvider16 () {
        return new Date ();
    }

    /**
     * Same wrapped throw as failAndWrap1.
     */
    void failAndWrap25 () {
        try {
            throw new Exception ("Failed");
        } catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    /**
     * Fresh Date per call.
     */
    Date dateProvider17 () {
        return new Date ();
    }

    /**
     * Same wrapped throw as failAndWrap1.
     */
    void failAndWrap26 () {
        try {
            throw new Exception ("Failed");
        } catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    /**
     * Fresh Date per call.
     */
    Date dateProvider18 () {
        return new Date ();
    }

    /**
     * Prints "Hello" and ignores args.
     */
    public static void printGreeting15 (String[] args) {
        System.out.println("Hello");
    }

    /**
     * Fresh Date per call.
     */
    Date dateProvider19 () {
        return new Date ();
    }

    /**
     * Prints "Hello" and ignores args.
     */
    public static void printGreeting16 (String[] args) {
        System.out.println("Hello");
    }

    /**
     * Fresh Date per call.
     */
    Date dateProvider20 () {
        return new Date ();
    }

    /**
     * Fresh Date per call.
     */
    Date dateProvider21 () {
        return new Date ();
    }

    /**
     * Ten empty iterations and no side effects, as in idleLoop7.
     */
    void idleLoop2 () {
        for (int x = 0; x < 10; x++) {
        }
    }

    /**
     * Same clock comparison as timeOrderCheck1.
     */
    void timeOrderCheck13 () {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        }
        else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        }
        else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Same wrapped throw as failAndWrap1.
     */
    void failAndWrap27 () {
        try {
            throw new Exception ("Failed");
        } catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    /**
     * Same clock comparison as timeOrderCheck1.
     */
    void timeOrderCheck14 () {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        }
        else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        }
        else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Same clock comparison as timeOrderCheck1.
     */
    void timeOrderCheck15 () {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        }
        else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        }
        else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Fresh Date per call.
     */
    Date dateProvider22 () {
        return new Date ();
    }

    /**
     * Fresh Date per call.
     */
    Date dateProvider23 () {
        return new Date ();
    }

    /**
     * Static "Hello" printer; args is ignored.
     */
    public static void printGreeting17 (String[] args) {
        System.out.println("Hello");
    }

    /**
     * Ten empty iterations, as in idleLoop7.
     */
    void idleLoop1 () {
        for (int x = 0; x < 10; x++) {
        }
    }

    /**
     * Ten empty iterations, as in idleLoop7.
     */
    void idleLoop4 () {
        for (int x = 0; x < 10; x++) {
        }
    }

    /**
     * Ten empty iterations, as in idleLoop7.
     */
    void idleLoop5 () {
        for (int x = 0; x < 10; x++) {
        }
    }

    /**
     * Ten empty iterations, as in idleLoop7.
     */
    void idleLoop6 () {
        for (int x = 0; x < 10; x++) {
        }
    }

    /**
     * Ten empty iterations, as in idleLoop7.
     */
    void idleLoop11 () {
        for (int x = 0; x < 10; x++) {
        }
    }

    /**
     * Ten empty iterations, as in idleLoop7.
     */
    void idleLoop12 () {
        for (int x = 0; x < 10; x++) {
        }
    }

    /**
     * Ten empty iterations, as in idleLoop7.
     */
    void idleLoop13 () {
        for (int x = 0; x < 10; x++) {
        }
    }

    /**
     * Ten empty iterations, as in idleLoop7.
     */
    void idleLoop15 () {
        for (int x = 0; x < 10; x++) {
        }
    }

    /**
     * Ten empty iterations, as in idleLoop7.
     */
    void idleLoop10 () {
        for (int x = 0; x < 10; x++) {
        }
    }

    /**
     * Ten empty iterations, as in idleLoop7.
     */
    void idleLoop9 () {
        for (int x = 0; x < 10; x++) {
        }
    }

    /**
     * Ten empty iterations, as in idleLoop7.
     */
    void idleLoop8 () {
        for (int x = 0; x < 10; x++) {
        }
    }

    /**
     * Ten empty iterations, as in idleLoop7.
     */
    void idleLoop3 () {
        for (int x = 0; x < 10; x++) {
        }
    }

    /**
     * Ten empty iterations, as in idleLoop7.
     */
    void idleLoop18 () {
        for (int x = 0; x < 10; x++) {
        }
    }

    /**
     * Ten empty iterations, as in idleLoop7.
     */
    void idleLoop17 () {
        for (int x = 0; x < 10; x++) {
        }
    }

    /**
     * Ten empty iterations, as in idleLoop7; x never leaves the method.
     */
    void idleLoop16 () {
        for (int x = 0; x < 10; x++) {
        }
    }

}
