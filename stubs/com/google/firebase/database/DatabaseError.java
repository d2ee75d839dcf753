/*
 * A failed read of the Realtime Database replacement (see FirebaseDatabase); the in-memory tree never fails one.
 */
package com.google.firebase.database;

public class DatabaseError {
}
