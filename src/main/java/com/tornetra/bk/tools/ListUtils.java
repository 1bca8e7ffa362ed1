/*
 * Static helpers for lists and collections: order-insensitive comparison, deep copy by Java
 * serialization, in-place duplicate removal and null-or-empty checks.
 */
package com.tornetra.bk.tools;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public class ListUtils {

    public static <T extends Comparable<T>> boolean isEquals(List<T> pre, List<T> cur) {
        if(pre == null && cur==null){
            return true;
        }
        if(pre==null || cur==null){
            return false;
        }
        if(pre.size()!=cur.size()){
            return false;
        }
        // The lists are compared as sorted sets, so order and repeats are ignored beyond the size
        // check; e.g. [a,a,b] and [a,b,b] both have size 3 and set {a,b}, so they count as equal.
        // Null elements throw in TreeSet.
        TreeSet<T> ts1 = new TreeSet<T>(pre);
        TreeSet<T> ts2 = new TreeSet<T>(cur);

        return ts1.equals(ts2);
    }

    /**
     * Writes the list to a byte array and reads it back, so the list and every element must be
     * Serializable; on any failure the exception is printed and null is returned.
     */
    public static <T> List<T> deepCopy(List<T> src) {
        List<T> result=null;
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        ObjectOutputStream out = null;
        ObjectInputStream in = null;
        ByteArrayInputStream byteIn = null;
        try {
            out = new ObjectOutputStream(byteOut);
            out.writeObject(src);
            byteIn = new ByteArrayInputStream(byteOut.toByteArray());
            in = new ObjectInputStream(byteIn);
            result = (List<T>)in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {	//关流
            try {
                if (in != null) in.close();
                if (byteIn != null) byteIn.close();
                if (out != null) out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * The LinkedHashSet keeps the first occurrence of each element in its original order; list
     * must support clear and addAll.
     */
    public static <T> void removeDuplicate(List<T> list) {
        LinkedHashSet<T> set = new LinkedHashSet<T>(list.size());
        set.addAll(list);
        list.clear();
        list.addAll(set);
    }

    public static boolean isEmpty(Collection<?> coll) {
        return coll == null || coll.isEmpty();
    }

    public static boolean isEmpty(Map<?,?> coll) {
        return coll == null || coll.isEmpty();
    }


    public static boolean isEmpty(Object[] arr) {
        return arr == null || arr.length==0;
    }

    /**
     * A List<Object> argument picks this overload as the more specific one; other lists use the
     * Collection version.
     */
    public static boolean isEmpty(List<Object> list) {
        return list == null || list.size()==0;
    }
}
