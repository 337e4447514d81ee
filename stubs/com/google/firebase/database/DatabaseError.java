package com.google.firebase.database;

/** Stand-in: why a read failed. */
public class DatabaseError {

  private final String message;

  DatabaseError(String message) {
    this.message = message;
  }

  public String getMessage() {
    return message;
  }
}
