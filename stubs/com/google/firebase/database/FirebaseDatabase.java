package com.google.firebase.database;

/**
 * Stand-in for the realtime database client, which is not served and whose server can't be had
 * here. The database is the JSON document in the file that the system property
 * "firebase.database.file" names.
 */
public class FirebaseDatabase {

  public static final String FILE_PROPERTY = "firebase.database.file";

  private static final FirebaseDatabase instance = new FirebaseDatabase();

  public static FirebaseDatabase getInstance() {
    return instance;
  }

  public DatabaseReference getReference() {
    return new DatabaseReference("");
  }
}
