// Stand-in for the real Firebase SDK class, written for this app's calls: a point in time with
// nanosecond precision, of which a Date keeps the milliseconds.
package com.google.firebase;

import java.util.Date;

public final class Timestamp implements Comparable<Timestamp> {

    private final long nanos;

    public Timestamp(long seconds, int nanoseconds) {
        this.nanos = seconds * 1_000_000_000L + nanoseconds;
    }

    public Timestamp(Date date) {
        this.nanos = date.getTime() * 1_000_000L;
    }

    public static Timestamp now() {
        return new Timestamp(new Date());
    }

    public Date toDate() {
        return new Date(Math.floorDiv(nanos, 1_000_000L));
    }

    @Override
    public int compareTo(Timestamp other) {
        return Long.compare(nanos, other.nanos);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Timestamp && ((Timestamp) other).nanos == nanos;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(nanos);
    }
}
