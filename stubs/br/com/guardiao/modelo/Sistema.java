/*
 * Stand-in for the br.com.guardiao framework, which no registry serves: the Sistema entity, with its
 * id alone.
 */
package br.com.guardiao.modelo;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

@Entity
public class Sistema {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;
}
