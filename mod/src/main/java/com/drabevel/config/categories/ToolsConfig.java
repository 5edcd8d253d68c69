/*
 * Tree-felling switch and log limit, read from the tools object of the config file.
 */
package com.drabevel.config.categories;

public class ToolsConfig {
    public boolean treeFelling = true;
    public int treeFellingLimit = 64;
}
