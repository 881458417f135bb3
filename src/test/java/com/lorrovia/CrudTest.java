/*
 * Runs Crud against a fresh in-memory H2 database for each test, seeded with two Person rows.
 * Person covers each column rule: an @Id field, a plain field, an @Fk field renamed to town_id,
 * and an @Ignore field with no column.
 */
package com.lorrovia;

import static org.junit.Assert.*;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.List;
import org.junit.Before;
import org.junit.Test;

public class CrudTest {

    @Alias("person")
    static class Person {
        @Id
        int id;
        String name;
        @Fk("town_id")
        int town;
        @Ignore
        String note;

        Person() {
        }

        Person(String name, int town) {
            this.name = name;
            this.town = town;
        }
    }

    private final MethodsCrud crud = new Crud();
    private Connection connection;

    @Before
    public void setUp() throws Exception {
        // The unnamed in-memory URL gives each connection its own empty database, so every test
        // starts with only the two seeded rows.
        connection = DriverManager.getConnection("jdbc:h2:mem:");
        crud.executeQuery(connection, "CREATE TABLE person (id INT AUTO_INCREMENT, name VARCHAR(9), town_id INT)");
        // AUTO_INCREMENT gives id 1 to Ana and id 2 to Bruno, and the tests rely on these ids.
        crud.insertedOne(new Object[]{new Person("Ana", 7), new Person("Bruno", 8)}, connection);
    }

    private Person read(String where) throws Exception {
        // The where text is appended to the table name, which getAll places after FROM.
        return (Person) crud.getOne(Person.class, connection, "person " + where);
    }

    @Test
    public void insertsAndReads() throws Exception {
        assertEquals(1, crud.insertedOne(new Person("Eva", 9), connection));
        assertEquals(3, ((List) crud.getAll(Person.class, connection, "person")).size());
        Person bruno = read("WHERE town_id = 8");
        assertEquals(2, bruno.id);
        assertEquals(8, bruno.town);
        assertEquals("Ana", read("ORDER BY id").name);
        // No row has id 9, so getOne returns null.
        assertNull(read("WHERE id = 9"));
    }

    @Test
    public void edits() throws Exception {
        // Overwrites row 2 (Bruno) with Eva in town 9 and returns one affected row.
        assertEquals(1, crud.editingOne(new Person("Eva", 9), connection, 2));
        Person ana = read("WHERE id = 1");
        ana.name = "Ada";
        // The array overload takes id 1 from the object itself.
        crud.editingOne(new Object[]{ana}, connection);
        assertEquals("Ada", read("WHERE town_id = 7").name);
        assertEquals("Eva", read("WHERE town_id = 9").name);
    }

    @Test
    public void deletes() throws Exception {
        assertEquals(1, crud.deleted(connection, 1, "person"));
        // The row is already gone, so the second delete affects zero rows.
        assertEquals(0, crud.deleted(connection, 1, "person"));
        assertNull(read("WHERE id = 1"));
    }
}
