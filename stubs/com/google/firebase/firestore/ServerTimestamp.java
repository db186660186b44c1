// Stand-in for the real Firestore SDK annotation, written for this app's calls: a null field
// marked with it takes the write time when the object is written.
package com.google.firebase.firestore;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ServerTimestamp {
}
