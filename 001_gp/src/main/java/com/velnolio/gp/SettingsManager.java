/*
 * Gives the plugin one shared YAML store backed by data.yml in its data folder. setup creates the
 * folder and the file if needed and loads it. getData hands out the live configuration, and
 * saveData writes it back. setup must run first, because data and dfile stay null until then, and
 * I/O failures are only printed.
 */
package com.velnolio.gp;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

//Keeps the saved health of players in data.yml
public class SettingsManager {

    static SettingsManager instance = new SettingsManager();
    FileConfiguration data;
    File dfile;

    public static SettingsManager getInstance() {
        return instance;
    }

    public void setup(JavaPlugin plugin) {
        plugin.getDataFolder().mkdirs();
        dfile = new File(plugin.getDataFolder(), "data.yml");
        try {
            dfile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        data = YamlConfiguration.loadConfiguration(dfile);
    }

    public FileConfiguration getData() {
        return data;
    }

    public void saveData() {
        try {
            data.save(dfile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
