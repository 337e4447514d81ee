/*
 * Reads a text stream line by line into a list, so callers get the whole content as separate
 * lines.
 */
package com.privaro.masnoonduain.helper;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class FileHelper {

    // reads the stream and returns it as an arraylist of lines
    public static ArrayList<String> readInputStream(InputStream stream){
        // Any exception while reading is swallowed and the method falls through to return null, so
        // callers must check for null; an empty stream gives an empty list instead.
        try {
            ArrayList<String> lines=new ArrayList<>();
            BufferedReader br = new BufferedReader(new InputStreamReader(stream));
            for (String line; (line = br.readLine()) != null;)
            {
                lines.add(line);
            }

            return lines;

        }catch (Exception ex){

        }

        return null;
    }
}
