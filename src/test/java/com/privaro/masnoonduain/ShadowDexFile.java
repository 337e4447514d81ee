/*
 * Lets a dex scan list the JVM's compiled classes: the constructor ignores its file, and entries()
 * walks every file-protocol root the system class loader returns for the empty name, naming each
 * .class file found there.
 */
package com.privaro.masnoonduain;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.stream.Stream;

import dalvik.system.DexFile;

/**
 * Host-side shadow: Robolectric has no dex files, so Sugar's scan for its entity classes gets the
 * class names found in the class path's folders instead.
 */
@Implements(DexFile.class)
public class ShadowDexFile {

  @Implementation protected void __constructor__(String fileName) {
  }

  @Implementation protected Enumeration<String> entries() throws IOException, URISyntaxException {
    List<String> names = new ArrayList<>();
    for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources(""))) {
      if (!url.getProtocol().equals("file")) {
        continue;
      }
      Path root = Paths.get(url.toURI());
      try (Stream<Path> files = Files.walk(root)) {
        files.map(file -> root.relativize(file).toString())
            .filter(name -> name.endsWith(".class"))
            .forEach(name -> names.add(name.replace(".class", "").replace('/', '.')));
      }
    }
    // Names from all roots go into one list, with duplicates kept.
    return Collections.enumeration(names);
  }
}
