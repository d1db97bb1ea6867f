/*
 * Pairs one language's display name with an image resource id.
 */
package com.tormerix.morseacademy;

class Languages {
    int image;
    String name;

    Languages(String name, int image) {
        this.name = name;
        this.image = image;
    }
}
