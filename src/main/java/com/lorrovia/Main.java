package com.lorrovia;

public class Main {

    /**
     * Does no work; running this class exits at once.
     */
    public static void main(String[] args){

    }

}
