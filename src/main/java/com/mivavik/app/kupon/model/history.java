/*
 * Mutable holder for one history entry: seven strings, each set and read through a plain setter
 * and getter. There is no constructor taking values and no checks.
 */
package com.mivavik.app.kupon.model;

public class history {
    /**
     * Fields are package-private, and each stays null until its setter runs; the setters assign as
     * given, with no trimming or null check.
     */
    String Name, Email, Aktivitas, Category, Note, Address, Date;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getAktivitas() {
        return Aktivitas;
    }

    public void setAktivitas(String aktivitas) {
        Aktivitas = aktivitas;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public String getNote() {
        return Note;
    }

    public void setNote(String note) {
        Note = note;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }
}
