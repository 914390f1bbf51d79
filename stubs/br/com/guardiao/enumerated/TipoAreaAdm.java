/*
 * Stand-in for the br.com.guardiao framework, which no registry serves: the type of an area,
 * with the one value that this module names.
 */
package br.com.guardiao.enumerated;

public enum TipoAreaAdm {
    Protocolo
}
