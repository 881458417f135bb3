/*
 * Maps plain objects to table rows by reflection and runs the resulting SQL over a JDBC connection
 * that the caller supplies and this class never closes. Writes pass through columns, which picks a
 * type's persistent fields and their column names. Then values reads those fields in the same
 * order, and update binds them as positional parameters. Reads run SELECT * and copy each row into
 * a new instance through the same field map. Writes take the table name from @Alias or the simple
 * class name, but reads and deletes need it passed in.
 */
package com.lorrovia;

import java.lang.reflect.Field;
import java.sql.*;
import java.util.*;

public class Crud implements MethodsCrud {

    @Deprecated
    public int insertedOne(Object classInstance, Class classToBeInserted, Connection connection) throws SQLException, IllegalAccessException {
        // The id field is left out so the database supplies it; for the test's Person this builds
        // INSERT INTO person (name, town_id) VALUES (?, ?).
        Map<String, Field> columns = columns(classToBeInserted, false);
        // columns is a LinkedHashMap, so the key order used for the column list matches the order
        // in which values reads the fields.
        return update(connection, "INSERT INTO " + table(classToBeInserted) + " (" + String.join(", ", columns.keySet())
                + ") VALUES (" + String.join(", ", Collections.nCopies(columns.size(), "?")) + ")", values(classInstance, columns).toArray());
    }

    public int insertedOne(Object objectToBeInserted, Connection connection) throws SQLException, IllegalAccessException {
        return insertedOne(objectToBeInserted, objectToBeInserted.getClass(), connection);
    }

    /**
     * Each element is inserted with its own statement and the row counts are dropped; an exception
     * stops the loop with the earlier rows already written.
     */
    public void insertedOne(Object[] objectToBeInserted, Connection connection) throws SQLException, IllegalAccessException {
        for (Object object : objectToBeInserted) {
            insertedOne(object, connection);
        }
    }

    @Deprecated
    public int editingOne(Object classInstance, Class classToBeEdited, Connection connection, int id) throws SQLException, IllegalAccessException {
        Map<String, Field> columns = columns(classToBeEdited, false);
        List values = values(classInstance, columns);
        // The id is appended last because it binds the WHERE placeholder that follows all the SET
        // placeholders.
        values.add(id);
        // Joining with " = ?, " and adding a trailing " = ?" gives SET name = ?, town_id = ? WHERE
        // id = ? for two columns.
        return update(connection, "UPDATE " + table(classToBeEdited) + " SET " + String.join(" = ?, ", columns.keySet())
                + " = ? WHERE id = ?", values.toArray());
    }

    public int editingOne(Object objectToBeEdited, Connection connection, int id) throws SQLException, IllegalAccessException {
        return editingOne(objectToBeEdited, objectToBeEdited.getClass(), connection, id);
    }

    public void editingOne(Object[] objectToBeEdited, Connection connection) throws SQLException, IllegalAccessException {
        for (Object object : objectToBeEdited) {
            // Asking columns for the id field reads each object's own @Id value; a type without
            // @Id makes get("id") return null, and the value must be an Integer to pass the cast.
            editingOne(object, connection, (Integer) columns(object.getClass(), true).get("id").get(object));
        }
    }

    public Object deleted(Connection connection, int id, String table) throws SQLException {
        // Returns the affected row count boxed as an Object, which is 0 when no row matches.
        return update(connection, "DELETE FROM " + table + " WHERE id = ?", id);
    }

    public Object getAll(Class classToBeFind, Connection connection, String tableFromTarget) throws SQLException {
        List list = new ArrayList();
        Map<String, Field> columns = columns(classToBeFind, true);
        // tableFromTarget is placed after FROM as given, so callers can add WHERE or ORDER BY text
        // to it.
        try (Statement statement = connection.createStatement();
             ResultSet result = statement.executeQuery("SELECT * FROM " + tableFromTarget)) {
            while (result.next()) {
                // The type needs a no-argument constructor; reflection failures here and in set
                // are rethrown as SQLException.
                Object object = classToBeFind.getDeclaredConstructor().newInstance();
                for (String column : columns.keySet()) {
                    // Each field is looked up by its column name, so @Fk fields read their renamed
                    // column, and the id field is filled too.
                    columns.get(column).set(object, result.getObject(column));
                }
                list.add(object);
            }
        } catch (ReflectiveOperationException e) {
            throw new SQLException(e);
        }
        return list;
    }

    public Object getOne(Class classToBeFind, Connection connection, String tableFromTarget) throws SQLException {
        List list = (List) getAll(classToBeFind, connection, tableFromTarget);
        // Loads every matching row and returns only the first one, or null when none match.
        return list.isEmpty() ? null : list.get(0);
    }

    public void executeQuery(Connection connection, String query) throws SQLException {
        try (Statement statement = connection.createStatement()) {
            statement.execute(query);
        }
    }

    private static String table(Class type) {
        Alias alias = (Alias) type.getAnnotation(Alias.class);
        return alias == null ? type.getSimpleName() : alias.value();
    }

    private static Map<String, Field> columns(Class type, boolean withId) {
        Map<String, Field> columns = new LinkedHashMap<>();
        for (Field field : type.getDeclaredFields()) {
            // Synthetic fields, and fields marked with any of the four listed annotations, count
            // as local and never become columns.
            boolean local = field.isSynthetic();
            for (Class annotation : new Class[]{Ignore.class, ObjectLocal.class, ListObjectLocal.class, OneToOne.class}) {
                local |= field.isAnnotationPresent(annotation);
            }
            boolean id = field.isAnnotationPresent(Id.class);
            Fk fk = field.getAnnotation(Fk.class);
            field.setAccessible(true);
            // An @Id field is included only when withId is set, whatever its other annotations;
            // every other field is included when it is not local.
            if (id ? withId : !local) {
                // The key is the column name: "id" for the id field, otherwise the @Fk value if
                // present, otherwise the field name.
                columns.put(id ? "id" : fk == null ? field.getName() : fk.value(), field);
            }
        }
        return columns;
    }

    private static List values(Object object, Map<String, Field> columns) throws IllegalAccessException {
        List values = new ArrayList();
        for (Field field : columns.values()) {
            values.add(field.get(object));
        }
        return values;
    }

    private static int update(Connection connection, String sql, Object... values) throws SQLException {
        try (PreparedStatement statement = connection.prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++) {
                // JDBC parameter indexes start at 1.
                statement.setObject(i + 1, values[i]);
            }
            return statement.executeUpdate();
        }
    }
}
