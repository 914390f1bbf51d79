/*
 * JPA entity with only a database-generated id, which is null until persisted. Protocolo.tipo
 * refers to it.
 */
package br.com.bralavia.modelo;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * Type of a registered document.
 */
@Entity
public class TipoDocumento {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    public Integer getId() {
        return id;
    }
}
