/*
 * Declares insert, edit, delete and query operations on objects and tables. Each operation
 * receives its java.sql.Connection as an argument instead of holding one.
 */
package com.lorrovia;

import java.sql.Connection;
import java.sql.SQLException;

public interface MethodsCrud {


    /**
     * Deprecated overload that also takes the Class explicitly, unlike the two-argument form.
     */
    @Deprecated
    int insertedOne(Object classInstance, Class classToBeInserted, Connection connection) throws SQLException, IllegalAccessException;

    int insertedOne(Object objectToBeInserted, Connection connection) throws SQLException,
            IllegalAccessException;

    /**
     * Array overload returns void, so it reports no count, unlike the single-object form.
     */
    void insertedOne(Object[] objectToBeInserted, Connection connection) throws SQLException,
            IllegalAccessException;


    @Deprecated
    int editingOne(Object classInstance, Class classToBeEdited, Connection connection, int id) throws SQLException, IllegalAccessException;


    int editingOne(Object objectToBeEdited, Connection connection, int id) throws SQLException, IllegalAccessException;

    /**
     * Unlike the single-object form, this takes no id argument.
     */
    void editingOne(Object[] objectToBeEdited, Connection connection) throws SQLException, IllegalAccessException;


    /**
     * Table name comes as a plain String; the result is typed only as Object.
     */
    Object deleted(Connection connection, int id, String table) throws SQLException;

    Object getAll(Class classToBeFind, Connection connection, String tableFromTarget) throws SQLException;

    Object getOne(Class classToBeFind, Connection connection, String tableFromTarget) throws SQLException;

    void executeQuery(Connection connection, String query) throws SQLException;
}
