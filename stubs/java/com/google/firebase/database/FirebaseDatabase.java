// Stand-in for Firebase Realtime Database's FirebaseDatabase: references into the stand-in backend's rtdb/ nodes.
package com.google.firebase.database;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }
}
